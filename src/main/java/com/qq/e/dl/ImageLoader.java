/*
 * Fetches an image from a URL on a background thread, reads all of it into memory, and tries to
 * decode it first as an animated Movie and only then as a Bitmap. The result goes to the callback
 * on the main thread. For local files it offers synchronous decoding as either kind, run on the
 * caller's thread.
 */
package com.qq.e.dl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images for image elements: a GIF as a Movie, anything else as a Bitmap.
 */
public class ImageLoader {

    public interface ImageLoadCallback {
        void onLoaded(@Nullable Movie movie, @Nullable Bitmap bitmap);
    }

    /**
     * One thread shared by every loader, so loads run one at a time in the order they were queued.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the URL off the main thread and answers on it; both results are null when the load
     * fails.
     */
    public void load(final String url, final ImageLoadCallback callback) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Movie movie = null;
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    // The read returns -1 at the end of the stream, which ends the loop; the bytes
                    // are gathered in memory so both decoders can try the same data.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    byte[] bytes = out.toByteArray();
                    // The Movie decode comes first, and a Bitmap is tried only when it gives null,
                    // so at most one of the two results is set.
                    movie = Movie.decodeByteArray(bytes, 0, bytes.length);
                    if (movie == null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    // On an I/O failure, including a malformed URL, both results stay null and the
                    // callback below still runs.
                    Log.w("ImageLoader", "cannot load " + url, e);
                }
                final Movie m = movie;
                final Bitmap b = bitmap;
                // Posting to the main looper's handler makes the callback run on the UI thread
                // although the work ran on the worker.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(m, b);
                    }
                });
            }
        });
    }

    /** Null when the file is no GIF. */
    @Nullable
    public Movie loadMovie(File file) {
        return Movie.decodeFile(file.getPath());
    }

    @Nullable
    public Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}
