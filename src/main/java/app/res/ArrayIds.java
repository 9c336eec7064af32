/*
 * Holds one array resource id in a static, non-final int.
 */
package app.res;

public abstract class ArrayIds {

    public static int arrayIdA = 0x7f04002a;

}
