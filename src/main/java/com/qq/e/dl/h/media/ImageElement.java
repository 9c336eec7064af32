/*
 * A media element that shows an image through a MovieView, handling both animated Movie content
 * and static Bitmaps. setData accepts a string (loaded asynchronously through the context's image
 * loader), a Bitmap, a Movie or a File (decoded as a movie first, then as a bitmap). Scale modes
 * map to ImageView scale types; mode 3 falls through to FIT_XY here, and MovieView sets its own
 * drawable bounds for it.
 */
package com.qq.e.dl.h.media;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.qq.e.dl.AdContext;
import com.qq.e.dl.ImageLoader;
import com.qq.e.dl.view.Element;
import com.qq.e.dl.h.container.ContainerAdapter;

import java.io.File;

public class ImageElement extends MediaElementBase {

    /**
     * Created in the constructor and returned as this element's view; its owner is this element,
     * so it can read the scale mode and decorator.
     */
    private MovieView imageView;

    @Override
    public View getView() {
        return imageView;
    }

    /**
     * Maps the scale mode to a scale type: 1 fit center, 2 center crop, 4 center, anything
     * else fit XY.
     */
    private ImageView.ScaleType toScaleType(int value) {
        ImageView.ScaleType scaleType;
        switch (value) {
            case 1:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case 2:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case 4:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            default:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
        }

        return scaleType;
    }

    @Override
    public void setData(Object data) {
        if (data == null) {
            return;
        }
        // The loader comes from the shared context, so every image element in that context uses
        // the same loader.
        final ImageLoader imageLoader = context.getImageLoader();
        if (data instanceof String) {
            imageLoader.load((String) data, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoaded(@Nullable Movie movie, @Nullable Bitmap bitmap) {
                    // A movie takes priority over a bitmap; if both are null the view keeps
                    // whatever it already showed.
                    if (movie != null) {
                        imageView.setMovie(movie);
                    } else if (bitmap != null){
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        } else if (data instanceof Bitmap) {
            // Data of any type other than String, Bitmap, Movie or File is ignored.
            imageView.setImageBitmap((Bitmap) data);
        } else if (data instanceof Movie) {
            imageView.setMovie((Movie)data);
        } else if (data instanceof File) {
            File file = (File)data;
            // Example: a File holding an animated image becomes a Movie; if movie decoding returns
            // null the file is decoded as a bitmap, and if that fails too nothing changes.
            Movie movie = imageLoader.loadMovie(file);
            if (movie != null) {
                imageView.setMovie(movie);
            } else {
                Bitmap bitmap = imageLoader.loadBitmap(file);
                if (bitmap == null) {
                    return;
                }
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public ImageElement(AdContext context) {
        super(context);
        imageView = new MovieView(context.getContext());
        // FIT_XY is the default until a scale mode property arrives, matching the fallback in
        // toScaleType.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The owner link must be set before drawing or background calls, since MovieView forwards
        // setBackgroundColor to it.
        imageView.setOwner(this);
        imageView.addOnAttachStateChangeListener(attachStateListener);
        imageView.setCropToPadding(true);
        // The adapter wraps the image view itself as the container for this element.
        adapter = new ContainerAdapter<>(this, imageView);
    }

    public static class ImageElementFactory implements Element.ElementFactory {

        @Override
        public Element create(AdContext context) {
            return new ImageElement(context);
        }
    }

    @Override
    public void applyScaleMode(int scaleMode) {
        final ImageView.ScaleType scaleType = toScaleType(scaleMode);
        // Crop to padding is switched on again for center crop so the cropped image stays inside
        // the padding; other modes leave the earlier setting as it is.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            imageView.setCropToPadding(true);
        }
        imageView.setScaleType(scaleType);
    }
}
