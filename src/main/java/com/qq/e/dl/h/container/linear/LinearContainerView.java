/*
 * A plain LinearLayout that serves as a linear widget's view.
 */
package com.qq.e.dl.h.container.linear;

import android.content.Context;
import android.widget.LinearLayout;

class LinearContainerView extends LinearLayout {

    LinearContainerView(Context context) {
        super(context);
    }
}
