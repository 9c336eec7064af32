/*
 * Keeps each key's last call time in a shared map, under the class lock.
 */
package com.vivo.unionsdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Spots the same call made twice within one second.
 */
public class DoubleCallInterceptor {

    private static final Map<String, Long> LAST_CALLS = new HashMap<>();

    public static synchronized boolean intercept(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CALLS.put(key, now);
        // Calls at 5000 and 5999 ms match; a third call at 6500 matches as well, since it is
        // measured from 5999.
        return last != null && now >= last && now - last < 1000;
    }
}
