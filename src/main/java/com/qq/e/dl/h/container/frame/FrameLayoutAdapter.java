/*
 * Attaches element views to a frame container, building FrameLayout params from each element's
 * LayoutSpec and setting the spec's gravity on them.
 */
package com.qq.e.dl.h.container.frame;

import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.ElementLayoutParams;
import com.qq.e.dl.h.container.ContainerAdapter;
import com.qq.e.dl.h.container.ContainerWidget.LayoutSpec;

class FrameLayoutAdapter extends ContainerAdapter<FrameContainerView> {

    private FrameLayout.LayoutParams createLayoutParams(LayoutSpec spec) {
        // Size and margins come from the ElementLayoutParams built from the spec; gravity is set
        // separately because it is a field of the frame params only.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(new ElementLayoutParams(spec));
        lp.gravity = spec.gravity;
        return lp;
    }

    @Override
    protected void attachElement(Element e) {
        View v = e.getView();
        FrameLayout.LayoutParams lp = createLayoutParams(e.getLayoutSpec());
        // Views are added in call order, and FrameLayout draws later children above earlier ones.
        container.addView(v, lp);
    }

    public FrameLayoutAdapter(Element base, FrameContainerView container) {
        super(base, container);
    }
}
