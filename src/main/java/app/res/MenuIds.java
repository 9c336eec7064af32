package app.res;

/**
 * Holds one menu resource id in a static, non-final int.
 */
public abstract class MenuIds {

    public static int menuIdA = 0x7f0f0000;

}
