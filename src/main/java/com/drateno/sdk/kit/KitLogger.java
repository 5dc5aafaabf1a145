/*
 * Wraps android.util.Log so every adapter logs under the one TAG, and filtering the log on that
 * tag shows all networks together.
 */
package com.drateno.sdk.kit;

import android.util.Log;

/**
 * The adapters' log, written to android.util.Log under one tag: debug, warn and error at
 * their levels.
 */
public class KitLogger {

    private static final String TAG = "[Advert]";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
