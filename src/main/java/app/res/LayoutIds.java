package app.res;

/**
 * Holds one layout resource id in a static, non-final int.
 */
public abstract class LayoutIds {

    public static int layoutIdA = 0x7f0a0010;

}
