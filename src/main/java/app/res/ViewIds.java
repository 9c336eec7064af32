/*
 * Holds thirteen view resource ids as static ints; none is final, so they are read at run time.
 */
package app.res;

public abstract class ViewIds {

    /**
     * Each value here begins with 0x7f09, so only the low 16 bits differ.
     */
    public static int viewIdA = 0x7f09001d;

    public static int viewIdB = 0x7f090020;

    public static int viewIdC = 0x7f090022;

    public static int viewIdD = 0x7f090023;

    public static int viewIdE = 0x7f090024;

    public static int viewIdF = 0x7f090027;

    public static int viewIdG = 0x7f090028;

    public static int viewIdH = 0x7f0900b6;

    public static int viewIdI = 0x7f0900b7;

    public static int viewIdJ = 0x7f0900b8;

    public static int viewIdK = 0x7f0900b9;

    public static int viewIdL = 0x7f0900ba;

    public static int viewIdM = 0x7f0900bb;

}
