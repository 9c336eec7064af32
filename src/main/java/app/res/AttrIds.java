package app.res;

/**
 * Holds two attribute resource ids in static, non-final ints.
 */
public abstract class AttrIds {

    public static int attrIdA = 0x7f01000c;

    public static int attrIdB = 0x7f01000d;

}
