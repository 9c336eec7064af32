/*
 * Attaches element views to a linear container, building LinearLayout params from each element's
 * LayoutSpec, and lets the owning element set the container's orientation and overall gravity.
 */
package com.qq.e.dl.h.container.linear;

import android.view.View;
import android.widget.LinearLayout;

import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.ElementLayoutParams;
import com.qq.e.dl.h.container.ContainerAdapter;
import com.qq.e.dl.h.container.ContainerWidget.LayoutSpec;

class LinearLayoutAdapter extends ContainerAdapter<LinearContainerView> {

    private LinearLayout.LayoutParams createLayoutParams(LayoutSpec spec) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ElementLayoutParams(spec));
        // Per-child gravity aligns that one child across the layout axis, separate from the
        // container gravity set in applyGravity.
        lp.gravity = spec.gravity;
        return lp;
    }

    void applyOrientation(int orientation) {
        // Only the value 1 selects vertical; 0 and any other value give horizontal.
        container.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    void applyGravity(int gravity) {
        // Container gravity places all children as a group inside the container.
        container.setGravity(gravity);
    }

    @Override
    protected void attachElement(Element e) {
        View v = e.getView();
        LinearLayout.LayoutParams lp = createLayoutParams(e.getLayoutSpec());
        // Views are appended in call order, which is also their order along the orientation axis.
        container.addView(v, lp);
    }

    public LinearLayoutAdapter(Element base, LinearContainerView container) {
        super(base, container);
    }
}
