/*
 * Models one node of a layout tree built from a template. setProperties stores the template's
 * properties, and parse(data) later walks them, giving each key and a ValueReader over the data to
 * parseProperty, where subclasses handle what the layout spec rejects. The spec is made lazily by
 * the parent container, so parent must be set before the first getLayoutSpec call. Events are kept
 * by type and fired from view attach, click and touch. Measuring, layout, drawing and visibility
 * go to the view when getView returns one, and otherwise are kept or drawn by the element itself.
 */
package com.qq.e.dl.view;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.h.container.ContainerAdapter;
import com.qq.e.dl.h.container.ContainerWidget;
import com.qq.e.dl.value.ValueReader;
import com.qq.e.dl.view.draw.DefaultDrawState;
import com.qq.e.dl.view.draw.ElementDecorator;
import com.qq.e.dl.view.event.EventData;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * One node of a layout: its template properties, applied by parse(data), and its events. An
 * element shows through its view where it has one; the base element has none.
 */
public class Element {

    public interface ElementFactory {
        Element create(AdContext context);
    }

    public interface ElementEventListener {
        void onEvent(Element element, EventData eventData);
    }

    public interface ElementTapListener {
        boolean onTap(Element element, EventData eventData);
    }

    public interface ElementTouchListener {
        boolean onTouch(Element element, EventData eventData);
    }

    protected final AdContext context;
    /**
     * The inflater sets this before any getLayoutSpec call; once the spec exists, a later change
     * of parent does not remake it.
     */
    public ContainerWidget<?> parent;
    /**
     * Null in the base element; the shown container widgets assign their own adapter in their
     * constructors.
     */
    protected ContainerAdapter<?> adapter;
    /**
     * Null unless a subclass sets it; applyBackgroundColor activates it only when present.
     */
    protected DefaultDrawState drawState;

    /**
     * Starts empty, so parse on an element that never got properties does nothing.
     */
    private JSONObject properties = new JSONObject();
    private final SparseArray<EventData> events = new SparseArray<>();
    private ContainerWidget.LayoutSpec layoutSpec;
    private ElementDecorator decorator;
    private ElementEventListener eventListener;
    private ElementTouchListener touchListener;
    /**
     * These two are read only when the element has no view; with a view, the view's own measured
     * size is used.
     */
    private int measuredWidth;
    private int measuredHeight;

    /** Fires the element's type-1 event when its view is attached to a window. */
    protected final View.OnAttachStateChangeListener attachStateListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // SparseArray.get gives null when the template had no type-1 event, and then
                    // nothing fires.
                    EventData event = events.get(1);
                    if (event != null && eventListener != null) {
                        eventListener.onEvent(Element.this, event);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    public Element(AdContext context) {
        this.context = context;
        // initState runs from this constructor, before a subclass's field initializers and
        // constructor body, so an override must not rely on the subclass's own fields.
        initState();
    }

    protected void initState() {
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }

    /** The template's events by type. */
    public SparseArray<EventData> getEvents() {
        return events;
    }

    public void parse(JSONObject data) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The boolean from parseProperty is dropped, so a key that no handler knows is
            // ignored.
            parseProperty(key, new ValueReader(properties.opt(key), data));
        }
    }

    /** Handles the layout spec keys; false for the rest. */
    protected boolean parseProperty(String key, ValueReader value) {
        return getLayoutSpec().setProperty(key, value);
    }

    /** Made by the parent container for its child, plain for an element without a parent. */
    public ContainerWidget.LayoutSpec getLayoutSpec() {
        if (layoutSpec == null) {
            // For a child of a LinearWidget this is that widget's spec with gravity -1; for a root
            // element it is a plain spec.
            layoutSpec = parent != null ? parent.createLayoutSpec() : new ContainerWidget.LayoutSpec();
        }
        return layoutSpec;
    }

    public void setEventListener(ElementEventListener listener) {
        eventListener = listener;
    }

    /** A click on the element's view fires its type-2 event. */
    public void setTapListener(final ElementTapListener listener) {
        // The base element has no view, so on it this call sets nothing. The listener gets null as
        // event data when the template has no type-2 event.
        if (getView() != null) {
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTap(Element.this, events.get(2));
                }
            });
        }
    }

    /**
     * A touch going down on the element's view fires its type-3 event; the touch is not consumed,
     * so a tap still clicks.
     */
    public void setTouchListener(final ElementTouchListener listener) {
        // The listener is kept even without a view, so hasTouchListener reports true after this
        // call either way.
        touchListener = listener;
        if (getView() != null) {
            getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    // Only the first finger going down fires; moves and ups of the same gesture do
                    // not.
                    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        listener.onTouch(Element.this, events.get(3));
                    }
                    return false;
                }
            });
        }
    }

    public boolean hasTouchListener() {
        return touchListener != null;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        View v = getView();
        if (v != null) {
            v.measure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The mode is ignored and only the size is kept, so both EXACTLY 300 and AT_MOST 300
            // store 300.
            measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        }
    }

    public int getMeasuredWidth() {
        return getView() != null ? getView().getMeasuredWidth() : measuredWidth;
    }

    public int getMeasuredHeight() {
        return getView() != null ? getView().getMeasuredHeight() : measuredHeight;
    }

    public void layout(boolean changed, int l, int t, int r, int b) {
        if (getView() != null) {
            // The four edges are in the parent's coordinates. Without a view, nothing is stored
            // and the element keeps only its measured size.
            getView().layout(l, t, r, b);
        }
    }

    /** Draws the element's view, or its own content where it has no view. */
    public void draw(Canvas canvas) {
        if (getView() != null) {
            getView().draw(canvas);
        } else {
            drawContent(canvas);
        }
    }

    public void drawContent(Canvas canvas) {
        if (decorator != null) {
            // The background fills from the origin to the measured size, so an element measured
            // 200 by 100 gets a 200 by 100 rectangle.
            decorator.drawBackground(canvas, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public View getView() {
        return null;
    }

    public void setVisibility(int visibility) {
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }

    public void applyBackgroundColor(int color) {
        // Each call replaces the decorator, so the last colour wins. The view-backed draw path
        // draws the view and not this decorator.
        decorator = new ElementDecorator(color);
        if (drawState != null) {
            drawState.activate();
        }
        refreshDrawing();
    }

    public ElementDecorator getDecorator() {
        return decorator;
    }

    protected void refreshDrawing() {
        if (getView() != null) {
            // Invalidating asks the view to redraw with the new state.
            getView().invalidate();
        }
    }
}
