package app.res;

/**
 * Holds two string resource ids in static, non-final ints.
 */
public abstract class StringIds {

    public static int stringIdA = 0x7f0d00a0;

    public static int stringIdB = 0x7f0d00b0;

}
