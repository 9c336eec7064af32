package com.qq.e.dl;

import android.content.Context;

/**
 * What every element of a layout shares: the Android context its views are made with and the
 * loader of its images.
 */
public class AdContext {

    private final Context context;
    private final ImageLoader imageLoader;

    /**
     * Both are held as given; the inflater hands this one instance to every element it builds.
     */
    public AdContext(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
