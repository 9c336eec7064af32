package com.qq.e.dl.view;

import android.view.ViewGroup;

import com.qq.e.dl.h.container.ContainerWidget.LayoutSpec;

/** The width, height and margins of a layout spec. */
public class ElementLayoutParams extends ViewGroup.MarginLayoutParams {

    public ElementLayoutParams(LayoutSpec spec) {
        // Width, height and margins come from the spec; its gravity is not carried over.
        super(spec.width, spec.height);
        setMargins(spec.marginLeft, spec.marginTop, spec.marginRight, spec.marginBottom);
    }
}
