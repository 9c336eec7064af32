/*
 * A ViewGroup that hosts a root element tree and hands measure, layout and draw to that element
 * instead of running its own child layout. setElement records the root, chooses which view counts
 * as the root view, and walks the tree so every declared event on every element reaches one host
 * listener. The wiring closures read eventListener only when an event fires, so the listener may
 * be set before or after setElement. parse passes JSON to the root element and logs how long it
 * took.
 */
package com.qq.e.dl.h.host;

import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.dl.monitor.PerformanceLogger;
import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.ElementLayoutParams;
import com.qq.e.dl.view.EventListener;
import com.qq.e.dl.h.container.ContainerWidget;
import com.qq.e.dl.view.event.EventData;

import org.json.JSONObject;

public class ElementHostView extends ViewGroup implements ElementHost {

    protected Element element;
    private View rootView;
    private EventListener eventListener;

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setElement(Element e) {
        // A null element is ignored and any earlier element stays in place.
        if (e != null) {
            this.element = e;
            View v = e.getView();
            // An element with its own view uses that view as root, with layout params from its
            // spec; a container without a view is drawn through this host, so the host becomes
            // root; otherwise rootView keeps its previous value.
            if (v != null) {
                rootView = v;
                v.setLayoutParams(new ElementLayoutParams(element.getLayoutSpec()));
            } else if (e instanceof ContainerWidget) {
                rootView = this;
            }
            bindChildren(this.element);
        }
    }

    private void bindEvent(Element e, EventData event) {
        // Types 1, 2 and 3 route generic events, taps and touches to dispatchEvent; any other type
        // is left unbound.
        switch (event.type) {
            case 1:
                e.setEventListener(new Element.ElementEventListener() {
                    @Override
                    public void onEvent(Element element, EventData eventData) {
                        dispatchEvent(eventData);
                    }
                });
                break;
            case 2:
                e.setTapListener(new Element.ElementTapListener() {
                    @Override
                    public boolean onTap(Element element, EventData eventData) {
                        return dispatchEvent(eventData);
                    }
                });
                break;
            case 3:
                // A touch listener that is already set is kept, so the host does not replace it.
                if (!e.hasTouchListener()) {
                    e.setTouchListener(new Element.ElementTouchListener() {
                        @Override
                        public boolean onTouch(Element element, EventData eventData) {
                            return dispatchEvent(eventData);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void parse(JSONObject jo) {
        if (element != null) {
            // Wall-clock milliseconds around the whole tree parse, including every child, are
            // passed to the performance logger.
            long start = System.currentTimeMillis();
            element.parse(jo);
            PerformanceLogger.logDuration(System.currentTimeMillis() - start);
        }
    }

    private boolean dispatchEvent(EventData event) {
        // False when there is no listener or no event; otherwise the listener's answer, which tap
        // and touch callbacks return as whether the event was consumed.
        return eventListener != null && event != null && eventListener.onEvent(event);
    }

    public ElementHostView(Context context) {
        super(context);
    }

    private void bindChildren(Element root) {
        // Depth-first and pre-order: the root's events are bound before its children's, and null
        // children from getChild end that branch.
        if (root != null) {
            SparseArray<EventData> events = root.getEvents();
            for (int i = 0; i < events.size(); i++) {
                bindEvent(root, events.valueAt(i));
            }

            if (root instanceof ContainerWidget) {
                ContainerWidget ct = (ContainerWidget) root;
                int count = ct.getChildCount();
                for (int i = 0; i < count; i++) {
                    bindChildren(ct.getChild(i));
                }
            }
        }
    }

    @Override
    public View getRootView() {
        // Unlike the framework method, this returns the element-derived root, which is null until
        // setElement picks one.
        return rootView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (element != null) {
            // The element tree draws onto the host canvas after the ViewGroup's own drawing.
            element.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (element != null) {
            // The host's bounds go straight to the element, which positions the tree itself.
            element.layout(changed, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets default dimensions, which are replaced by the element's measured
        // size whenever an element exists.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (element != null) {
            element.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(element.getMeasuredWidth(), element.getMeasuredHeight());
        }
    }
}
