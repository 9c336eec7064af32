/*
 * A plain FrameLayout that serves as a frame widget's view.
 */
package com.qq.e.dl.h.container.frame;

import android.content.Context;
import android.widget.FrameLayout;

class FrameContainerView extends FrameLayout {

    FrameContainerView(Context context) {
        super(context);
    }
}
