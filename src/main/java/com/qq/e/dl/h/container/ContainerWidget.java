/*
 * An abstract element that owns an ordered list of child elements, forwards each parse to its
 * children before handling its own properties, and draws its own content before drawing the
 * children. addChild links each child to this container and hands it to the inherited adapter.
 * LayoutSpec holds a child's size, margins and gravity, filled in from string-keyed properties.
 */
package com.qq.e.dl.h.container;

import android.graphics.Canvas;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.value.ValueParser;
import com.qq.e.dl.value.ValueReader;
import com.qq.e.dl.view.Element;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class ContainerWidget<T extends ContainerChild> extends Element {

    /**
     * Insertion order is the only order kept: it drives parse order, draw order (later children
     * paint over earlier ones) and the indexes used by getChild.
     */
    private final List<Element> children = new ArrayList<>();

    @Override
    public void setVisibility(int visibility) {
        // Elements with no view skip the superclass call, so their visibility does not change.
        if (getView() != null) {
            super.setVisibility(visibility);
        }
    }

    public void addChild(Element child) {
        // A null child is not stored and gets no parent, but it is still passed to the adapter
        // below.
        if (child != null) {
            children.add(child);
            child.parent = this;
        }
        adapter.addElement(child);
    }

    public ContainerWidget(AdContext context) {
        super(context);
    }

    @Override
    public void parse(JSONObject data) {
        // Children parse first, so their state is already set when this container's own properties
        // are applied by super.parse.
        for (Element e : children) {
            e.parse(data);
        }
        super.parse(data);
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // Own background and content come first, then each child in list order, so children stay
        // on top.
        for (Element e : children) {
            e.draw(canvas);
        }
    }

    public Element getChild(int index) {
        // Any out-of-range index, including a negative one, yields null rather than an exception.
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    @Override
    protected void refreshDrawing() {
        super.refreshDrawing();
        // When the draw state is active the backing view must be marked as drawing, because
        // Android skips onDraw for views flagged willNotDraw, which ViewGroups are by default.
        if (drawState != null && drawState.isActive()
                && getView() != null) {
            getView().setWillNotDraw(false);
        }
    }

    public static class LayoutSpec {

        public int width;
        public int height;
        public int marginLeft;
        public int marginTop;
        public int marginRight;
        public int marginBottom;
        public int gravity;

        /**
         * Width and height are read as raw ints, margins go through parseDimension and gravity
         * through parseGravity; an unknown key returns false so the caller can handle it
         * elsewhere.
         */
        public boolean setProperty(String key, ValueReader value) {
            boolean res = true;
            switch (key) {
                case "3":
                    width = value.readInt();
                    break;
                case "4":
                    height = value.readInt();
                    break;
                case "5":
                    marginLeft = ValueParser.parseDimension(value);
                    break;
                case "6":
                    marginTop = ValueParser.parseDimension(value);
                    break;
                case "7":
                    marginRight = ValueParser.parseDimension(value);
                    break;
                case "8":
                    marginBottom = ValueParser.parseDimension(value);
                    break;
                case "13":
                    gravity = ValueParser.parseGravity(value);
                    break;
                default:
                    res = false;
                    break;
            }
            return res;
        }
    }

    /**
     * Returns a fresh spec each time; subclasses can override it to supply their own spec type.
     */
    public LayoutSpec createLayoutSpec() {
        return new LayoutSpec();
    }

    public final int getChildCount() {
        return children.size();
    }
}
