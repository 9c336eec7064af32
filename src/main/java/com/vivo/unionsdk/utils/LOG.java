/*
 * Thin wrapper over android.util.Log that puts a shared prefix in front of every tag; until init
 * runs, the prefix is empty.
 */
package com.vivo.unionsdk.utils;

import android.util.Log;

/**
 * Log helper; tags carry the prefix that init sets.
 */
public class LOG {

    public enum LogPrefix {
        SDKTOSDK
    }

    private static String prefix = "";

    public static void init(LogPrefix logPrefix) {
        // For SDKTOSDK, the tag Helpers becomes SDKTOSDK.Helpers; the latest init call wins.
        prefix = logPrefix.name() + ".";
    }

    public static void d(String tag, String message) {
        Log.d(prefix + tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(prefix + tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(prefix + tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(prefix + tag, message);
    }
}
