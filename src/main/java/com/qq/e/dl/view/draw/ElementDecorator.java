package com.qq.e.dl.view.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

/** What an element draws under and over its content. */
public class ElementDecorator {

    /**
     * Paint's default fill style, so the background rect is filled.
     */
    private final Paint background = new Paint();

    public ElementDecorator(int backgroundColor) {
        background.setColor(backgroundColor);
    }

    public void drawBackground(Canvas canvas, int width, int height) {
        // Fills from (0,0) to width by height in the canvas's current coordinates.
        canvas.drawRect(0, 0, width, height, background);
    }

    public void drawForeground(Canvas canvas, int width, int height) {
        // Nothing is drawn over the content yet.
    }
}
