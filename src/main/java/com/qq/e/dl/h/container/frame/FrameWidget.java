/*
 * Gives a frame container its own FrameLayout view and hooks the view's attach events to the
 * element, so a type-1 event fires when it is attached. A frame adapter puts child views into that
 * view, and the factory lets the inflater build one widget for each "frame" node.
 */
package com.qq.e.dl.h.container.frame;

import android.view.View;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.h.container.ContainerChild;
import com.qq.e.dl.h.container.ContainerWidget;
import com.qq.e.dl.view.Element;

/** A container whose children lie over each other, each placed by its size, margins and gravity. */
public class FrameWidget extends ContainerWidget<ContainerChild> {

    private final FrameContainerView view;

    public FrameWidget(AdContext context) {
        super(context);
        view = new FrameContainerView(context.getContext());
        view.addOnAttachStateChangeListener(attachStateListener);
        adapter = new FrameLayoutAdapter(this, view);
    }

    @Override
    public View getView() {
        return view;
    }

    public static class FrameWidgetFactory implements Element.ElementFactory {

        @Override
        public Element create(AdContext context) {
            return new FrameWidget(context);
        }
    }
}
