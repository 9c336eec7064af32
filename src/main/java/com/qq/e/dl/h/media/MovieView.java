/*
 * An ImageView that draws either an animated Movie frame by frame or a normal drawable, between
 * the owner element's decorator background and foreground. Movie and bitmap sizes share movieWidth
 * and movieHeight, which drive the scale-mode-3 fitting: match the view's width or height, then
 * center the overflow horizontally. A movie, once set, takes priority over any bitmap, and each
 * movie frame invalidates the view to schedule the next.
 */
package com.qq.e.dl.h.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.qq.e.dl.view.Element;
import com.qq.e.dl.view.ElementBinder;
import com.qq.e.dl.view.draw.ElementDecorator;

class MovieView extends ImageView implements ElementBinder {

    protected Movie movie;
    private MediaElementBase owner;
    /**
     * A negative value means not yet computed; it is worked out on the first movie frame and then
     * reused, even if the view or movie size changes.
     */
    private float scale = -1f;
    private float offsetX = 0f;
    protected int movieWidth;
    protected int movieHeight;
    /**
     * Zero means the animation clock has not started; the first movie frame sets it.
     */
    private long startTime;

    private void fitDrawableBounds(Canvas canvas) {
        boolean matchWidth = false;
        // Custom bounds only apply for scale mode 3; other modes use the scale type set on the
        // view.
        if (movieWidth > 0 && movieHeight > 0 && owner != null) {
            int h = getHeight();
            int w = getWidth();
            if (h <= 0 || w <= 0) {
                return;
            }
            if (owner.getScaleMode() == 3) {
                // Example: a 200x100 view (w=200, h=100) with a 100x100 image gives 0.5 <= 1, so
                // width is matched and drawHeight = 100*200/100 = 200, bounds 0,0,200,200; a
                // 100x200 view gives trueWidth = 200 and offset = 50, bounds -50,0,150,200,
                // centered horizontally.
                if ((double) h / w <= (double) movieHeight / movieWidth) {
                    matchWidth = true;
                }
                int drawHeight;
                if (matchWidth) {
                    drawHeight = movieHeight * w / movieWidth;
                    getDrawable().setBounds(0, 0, w, drawHeight);
                } else {
                    int trueWidth = movieWidth * h / movieHeight;
                    int offset = (trueWidth - w) / 2;
                    getDrawable().setBounds(-offset, 0, w + offset, h);
                }
            }
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        if (movie != null) {
            // Switches to a software layer, as Movie drawing is not supported on
            // hardware-accelerated canvases.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            movieWidth = this.movie.width();
            movieHeight = this.movie.height();
            invalidate();
        }
    }

    @Override
    public void setOwner(Element owner) {
        this.owner = (MediaElementBase) owner;
    }

    public MovieView(Context context) {
        super(context);
    }

    private void drawMovieFrame(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0L) {
            startTime = now;
        }
        int duration = movie.duration();
        // A zero duration is treated as 1000 ms, which also keeps the modulo below from dividing
        // by zero.
        if (duration == 0) {
            duration = 1000;
        }
        int w = getWidth();
        int h = getHeight();
        // Example: 2500 ms after start with a 1000 ms duration gives frame time 500, so playback
        // loops.
        int relTime = (int) ((now - startTime) % duration);
        movie.setTime(relTime);
        if (scale < 0) {
            // Example: a 200x100 view with a 100x100 movie gives 0.5 < 1, so scale = 200/100 = 2.
            if ((float) h / w < (float) movieHeight / movieWidth) {
                // fit width 控件的宽高比小 画面的宽的比例范围更大(画面扩大), 填充控件的宽度
                scale = w / (float)movieWidth;
            } else {
                // fit height 画面的高度填充控件
                scale = h / (float)movieHeight;
                if (owner != null && owner.getScaleMode() == 3) {
                    // Example: a 100x200 view with a 100x100 movie gives scale 2, and offsetX =
                    // -((200-100)/2)/2 = -25 in movie units, or -50 px after scaling, which
                    // centers the overflow.
                    offsetX = -((movieWidth * scale - w) / 2) / scale;
                }
            }
        }
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX, 0);
        canvas.restore();
        // Invalidating after every frame keeps the animation running for as long as a movie is
        // set.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ElementDecorator decorator = null;
        if (owner != null) {
            decorator = owner.getDecorator();
        }
        // Background is painted before the content and foreground after it, so the decorator
        // frames both movie and bitmap.
        if (decorator != null) {
            decorator.drawBackground(canvas, getWidth(), getHeight());
        }
        if (movie == null) {
            // Bounds must be set before super.onDraw so the drawable is drawn with them.
            fitDrawableBounds(canvas);

            super.onDraw(canvas);
        } else {
            drawMovieFrame(canvas);
        }

        if (decorator != null) {
            decorator.drawForeground(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the owner element instead of the view, so setOwner must be called
        // before this.
        owner.applyBackgroundColor(color);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Bitmap size is recorded so fitDrawableBounds can use it.
        if (bitmap != null) {
            // These sizes share the movie fields, which are used by fitDrawableBounds only while
            // no movie is set.
            movieWidth = bitmap.getWidth();
            movieHeight = bitmap.getHeight();
        }
    }
}
