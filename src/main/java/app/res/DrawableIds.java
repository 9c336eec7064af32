/*
 * Holds twenty-one drawable resource ids as static int fields that are not final, so callers read
 * them at run time and they can be reassigned.
 */
package app.res;

public abstract class DrawableIds {

    /**
     * Every value in this class shares the top two bytes 0x7f07 and differs only in the low 16
     * bits, the entry index within that resource type.
     */
    public static int drawableIdA = 0x7f070005;

    public static int drawableIdB = 0x7f070029;

    public static int drawableIdC = 0x7f07002d;

    public static int drawableIdD = 0x7f07002e;

    public static int drawableIdE = 0x7f07002f;

    public static int drawableIdF = 0x7f070040;

    public static int drawableIdG = 0x7f070066;

    public static int drawableIdH = 0x7f070069;

    public static int drawableIdI = 0x7f07006a;

    public static int drawableIdJ = 0x7f07006b;

    public static int drawableIdK = 0x7f07006c;

    public static int drawableIdL = 0x7f070294;

    public static int drawableIdM = 0x7f070295;

    public static int drawableIdN = 0x7f070297;

    public static int drawableIdO = 0x7f0702a9;

    public static int drawableIdP = 0x7f070303;

    public static int drawableIdQ = 0x7f07030b;

    public static int drawableIdR = 0x7f07030d;

    public static int drawableIdS = 0x7f070313;

    public static int drawableIdT = 0x7f070315;

    public static int drawableIdU = 0x7f07031f;

}
