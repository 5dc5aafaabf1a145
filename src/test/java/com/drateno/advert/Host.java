/*
 * Stands in for the mediation host in the tests. One instance serves as both load and show
 * callback and appends each call to heard as a short string; tests compare these strings with
 * exact expected lists, so any change to the wording here must be matched there. The static
 * helpers set the config and the connectivity, and step the paused main looper.
 */
package com.drateno.advert;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the mediation host in the tests: hears every callback as one line, gives the online
 * config, builds activities and idles the main looper.
 */
public class Host implements AdvertCallback, AdvertLoadCallback {

    /**
     * Entries keep the order of the calls; tests read the list directly and clear it between
     * phases.
     */
    public final List<String> heard = new ArrayList<>();

    @Override
    public void onAdvertLoaded(String advertCode) {
        heard.add("loaded");
    }

    @Override
    public void onAdvertLoadFailed(int code, int sdkCode, String message, String advertCode) {
        // sdkCode is dropped, so expected entries read "load failed <code> <message>"; an empty
        // message leaves a trailing space, as in "load failed 5 ".
        heard.add("load failed " + code + " " + message);
    }

    @Override
    public void onEvent(int event, String advertCode) {
        heard.add("event " + event);
    }

    @Override
    public void onAdError(int code, String message, String advertCode) {
        heard.add("error " + code + " " + message);
    }

    /**
     * Sets the online config: the types with the given JSON (single quotes for double), all other
     * advert types and the splash time unset.
     */
    public static void config(String... keysAndJson) {
        // Every key is cleared first, so each call replaces the whole config, and config() with no
        // arguments leaves every type unset.
        for (String key : new String[]{"Platform_BannerAd", "Platform_InterstitialAd", "Platform_VideoAd",
                "Platform_SplashAd", "Platform_SplashAdShowTime"}) {
            System.clearProperty(key);
        }
        // Arguments are read as key and JSON pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndJson.length; i += 2) {
            System.setProperty(keysAndJson[i], keysAndJson[i + 1].replace('\'', '"'));
        }
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void offline(Activity activity) {
        // A null active network makes the device look offline to anything that asks
        // ConnectivityManager, which is how the tests get network errors from the SDKs.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void online(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Runs every task due at the current time without moving the clock, so delayed tasks need
     * idleFor.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs only the next posted result.
     */
    public static void runOne() {
        // Lets a test look at state between two posted steps, such as a video reported loaded
        // before it is ready to show.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }
}
