package com.drateno.sdk.kit;

import android.util.Log;

/**
 * The adapters' log, written to android.util.Log under one tag: d, log and debug at debug level,
 * warn at warn level, e and error at error level.
 */
public class KitLogger {

    private static final String TAG = "[Advert]";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
