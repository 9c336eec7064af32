/*
 * Adds two media properties to the generic element parser: key 93 stores and applies a scale mode,
 * and key 91 passes an object to setData. Subclasses supply how data is shown and how a scale mode
 * takes effect.
 */
package com.qq.e.dl.h.media;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.value.ValueReader;
import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.draw.DefaultDrawState;

/**
 * Base for media elements that adds scale-mode and data properties on top of the generic element
 * properties.
 */
abstract class MediaElementBase extends Element {

    @Override
    protected void initState() {
        // Media elements use the default draw state.
        drawState = new DefaultDrawState();
    }

    @Override
    protected boolean parseProperty(String key, ValueReader value) {
        // The generic parser goes first, so only keys it rejects reach the media switch.
        boolean res = super.parseProperty(key, value);
        if (!res) {
            res = true;
            switch (key) {
                case "93":
                    // Stored before applying, so getScaleMode already reports the new mode inside
                    // applyScaleMode and in later draws.
                    scaleMode = value.readInt();
                    applyScaleMode(scaleMode);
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

    /**
     * Zero until key 93 is parsed; MovieView reads it through getScaleMode to decide on custom
     * mode-3 bounds.
     */
    private int scaleMode;

    protected int getScaleMode() {
        return scaleMode;
    }

    protected abstract void applyScaleMode(int scaleMode);
}
