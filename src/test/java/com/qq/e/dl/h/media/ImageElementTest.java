/*
 * One image element bound to "$img" and "$mode" is parsed with several data objects in turn. The
 * checks show that a Bitmap value is shown as is, a File value is decoded, and a missing image key
 * keeps the current picture. Mode 2 maps to CENTER_CROP, 1 to FIT_CENTER, 4 to CENTER and 3 to
 * FIT_XY with custom bounds.
 */
package com.qq.e.dl.h.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.ImageLoader;
import com.qq.e.dl.h.ElementInflater;
import com.qq.e.dl.view.Element;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageElementTest {

    @Test
    public void showsABitmapOrAFileInTheChosenScaleMode() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Element e = new ElementInflater(new AdContext(ctx, new ImageLoader()))
                .inflate(new JSONObject("{type:'image',properties:{'91':'$img','93':'$mode'}}"));
        ImageView view = (ImageView) e.getView();
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // assertSame shows that the bitmap object itself is placed in the drawable, with no copy
        // or decode.
        e.parse(new JSONObject().put("img", bitmap).put("mode", 2));
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals(ScaleType.CENTER_CROP, view.getScaleType());

        File png = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 5x7 size read back confirms that the file was decoded and replaced the 3x2 bitmap.
        e.parse(new JSONObject().put("img", png).put("mode", 1));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals("5x7", shown.getWidth() + "x" + shown.getHeight());
        assertEquals(ScaleType.FIT_CENTER, view.getScaleType());

        // The data holds no "img" key, so only the scale mode changes and the same bitmap stays.
        e.parse(new JSONObject().put("mode", 4));
        assertSame(shown, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals(ScaleType.CENTER, view.getScaleType());

        // Mode 3 fills the view's width and lets the image's height overflow.
        e.parse(new JSONObject().put("mode", 3));
        // Layout and a draw pass are needed before the drawable's bounds are set. Scaling the 5x7
        // image to the 10-pixel width doubles it, giving a height of 14, which overflows the
        // 10-pixel view.
        view.layout(0, 0, 10, 10);
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(ScaleType.FIT_XY, view.getScaleType());
        assertEquals(new Rect(0, 0, 10, 14), view.getDrawable().getBounds());
    }
}
