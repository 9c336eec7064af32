package com.qq.e.dl.h.media;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.value.ValueReader;
import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.draw.DefaultDrawState;

/**
 * Base for media elements that adds rotation and data properties on top of the generic element
 * properties.
 */
abstract class MediaElementBase extends Element {

    @Override
    protected void initState() {
        drawState = new DefaultDrawState();
    }

    @Override
    protected boolean parseProperty(String key, ValueReader value) {
        // Generic properties take priority; media keys are only checked when the superclass does
        // not handle the key.
        boolean res = super.parseProperty(key, value);
        if (!res) {
            res = true;
            switch (key) {
                case "93":
                    // The value is stored before it is applied, because MovieView reads it back
                    // while drawing.
                    rotation = value.readInt();
                    applyRotation(rotation);
                    break;
                case "91":
                    setData(value.readObject());
                    break;
                default:
                    res = false;
                    break;
            }
        }
        return res;
    }

    protected MediaElementBase(AdContext context) {
        super(context);
    }

    protected abstract void setData(Object data);

    private int rotation;

    protected int getRotation() {
        return rotation;
    }

    protected abstract void applyRotation(int rotation);
}
