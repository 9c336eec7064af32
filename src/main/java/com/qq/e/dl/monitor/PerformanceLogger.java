/*
 * Writes a duration in milliseconds to the debug log; it has no instances.
 */
package com.qq.e.dl.monitor;

import android.util.Log;

public final class PerformanceLogger {

    private PerformanceLogger() {
    }

    public static void logDuration(long millis) {
        Log.d("PerformanceLogger", "took " + millis + " ms");
    }
}
