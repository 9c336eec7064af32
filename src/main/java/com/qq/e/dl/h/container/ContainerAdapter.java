package com.qq.e.dl.h.container;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.dl.view.Element;

/**
 * Puts the views of an element's children into the element's view, the container; base is that
 * element.
 */
public class ContainerAdapter<T extends View> {

    protected final T container;

    /**
     * base is not kept; only the container view is.
     */
    public ContainerAdapter(Element base, T container) {
        this.container = container;
    }

    /** A null element is ignored. */
    public void addElement(Element e) {
        if (e != null) {
            attachElement(e);
        }
    }

    protected void attachElement(Element e) {
        // A container view that is no ViewGroup takes no child views.
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(e.getView());
        }
    }
}
