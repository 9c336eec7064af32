package app.res;

/**
 * Holds three color resource ids in static, non-final ints.
 */
public abstract class ColorIds {

    public static int colorIdA = 0x7f060054;

    public static int colorIdB = 0x7f060055;

    public static int colorIdC = 0x7f060056;

}
