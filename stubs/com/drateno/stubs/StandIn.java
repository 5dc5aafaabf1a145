package com.drateno.stubs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared by the ad SDK stand-ins in stubs/ (not part of any SDK): results reach their listeners
 * later on the main looper, as the real SDKs deliver them, and a request fails while the device
 * has no active network.
 */
public final class StandIn {

    public static final String NO_NETWORK = "no active network, the ad could not be requested";

    private StandIn() {
    }

    /**
     * Runs the steps one after another on the main looper, after the calls that posted them.
     */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }

    public static void postDelayed(long delayMillis, Runnable step) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMillis);
    }

    public static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.getActiveNetworkInfo() != null;
    }
}
