/*
 * Writes a 4x4 red PNG to a temp file, inflates a frame whose image child is bound to "$img", and
 * waits for the asynchronous load on the main looper. It then draws the host to check the pixels
 * and dispatches a touch and a click to check the order of events. The events list is the only
 * state the listener and the assertions share.
 */
package com.qq.e.dl.h.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.ImageLoader;
import com.qq.e.dl.h.ElementInflater;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed for real pixels from draw and getPixel.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ElementHostViewTest {

    @Test
    public void showsTheBoundImageAndPassesItsEvents() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File png = File.createTempFile("img", ".png");
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ElementHostView host = new ElementHostView(ctx);
        host.setElement(new ElementInflater(new AdContext(ctx, new ImageLoader())).inflate(new JSONObject(
                "{type:'frame',properties:{'3':-1,'4':-1},events:[{type:1,name:'shown'}],children:[{type:'image',"
                        + "properties:{'3':40,'4':30,'91':'$img'},events:[{type:2,name:'tap'},{type:3,name:'touch'}]}]}")));
        List<String> events = new ArrayList<>();
        // Records each event as its type number followed by its name, so a type-2 event named tap
        // reads "2tap".
        host.setEventListener(e -> events.add(e.type + e.json.optString("name")));
        // The image value is a file URI string, which the loader reads from disk.
        host.parse(new JSONObject().put("img", png.toURI().toString()));
        ImageView image = (ImageView) ((ViewGroup) host.getRootView()).getChildAt(0);
        // Polls up to 250 times at 20 ms, about 5 seconds, idling the main looper each time so a
        // result posted there can be set on the view.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        host.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 100, 100);
        Bitmap shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        host.draw(new Canvas(shot));
        // The image is 40x30 pixels at the top-left corner, so (39, 29) is its last red pixel and
        // (40, 30) lies outside it, where nothing is drawn and the pixel stays transparent, value
        // 0.
        assertEquals(Color.RED, shot.getPixel(39, 29));
        assertEquals(0, shot.getPixel(40, 30));

        // The view is attached to a set-up activity's window before the touch. The expected list
        // puts the frame's type-1 event first, ahead of the image's events.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(host.getRootView());
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // A down event at (1, 1) falls inside the image and yields its type-3 event, and
        // performClick then yields type 2.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        image.performClick();
        assertEquals(List.of("1shown", "3touch", "2tap"), events);
    }
}
