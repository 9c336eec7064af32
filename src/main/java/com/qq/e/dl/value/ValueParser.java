/*
 * Turns template values into Android layout numbers. Sizes in dp become pixels by the system
 * display density, and a gravity given as an int or as names becomes Gravity flags. It has no
 * instances.
 */
package com.qq.e.dl.value;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;

public final class ValueParser {

    private ValueParser() {
    }

    /** A number in dp, in pixels. */
    public static int parseDimension(ValueReader value) {
        // The density comes from the system resources, not an activity's; the result is rounded,
        // so at density 2.75 a value of 5 gives 13.75 and then 14 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.readInt(),
                Resources.getSystem().getDisplayMetrics()));
    }

    /** An int as it is, or gravity names joined by "|", such as "center_vertical|right". */
    public static int parseGravity(ValueReader value) {
        Object o = value.readObject();
        // A numeric value is taken as ready-made flags, so 17 passes through as 17 with no check.
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        int gravity = 0;
        // Each name is trimmed and its flag OR-ed in. Unknown names add nothing, so
        // "center_vertical|right" gives CENTER_VERTICAL|RIGHT, and a missing field reads as the
        // string "null" and gives 0.
        for (String name : String.valueOf(o).split("\\|")) {
            switch (name.trim()) {
                case "left":
                    gravity |= Gravity.LEFT;
                    break;
                case "right":
                    gravity |= Gravity.RIGHT;
                    break;
                case "top":
                    gravity |= Gravity.TOP;
                    break;
                case "bottom":
                    gravity |= Gravity.BOTTOM;
                    break;
                case "start":
                    gravity |= Gravity.START;
                    break;
                case "end":
                    gravity |= Gravity.END;
                    break;
                case "center_horizontal":
                    gravity |= Gravity.CENTER_HORIZONTAL;
                    break;
                case "center_vertical":
                    gravity |= Gravity.CENTER_VERTICAL;
                    break;
                case "center":
                    gravity |= Gravity.CENTER;
                    break;
            }
        }
        return gravity;
    }
}
