package com.qq.e.dl.view.draw;

/** Becomes active once the element has something of its own to draw. */
public class DefaultDrawState {

    /**
     * False until activate; nothing here turns it back.
     */
    private boolean active;

    public void activate() {
        active = true;
    }

    public boolean isActive() {
        return active;
    }
}
