package app.res;

/**
 * Holds four style resource ids in static, non-final ints.
 */
public abstract class StyleIds {

    public static int styleIdA = 0x7f0c006e;

    public static int styleIdB = 0x7f0c006f;

    public static int styleIdC = 0x7f0c0070;

    public static int styleIdD = 0x7f0c0071;

}
