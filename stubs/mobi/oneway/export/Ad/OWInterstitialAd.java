package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;

/**
 * Stand-in for the Oneway SDK's interstitial ad (the SDK, an ad service, can't be had here).
 */
public class OWInterstitialAd {

    private static final OWAdSlot SLOT = new OWAdSlot();

    public static void init(Activity activity, OWInterstitialAdListener listener) {
        SLOT.init(activity, listener);
    }

    public static boolean isReady() {
        return SLOT.isReady();
    }

    public static void show(Activity activity) {
        SLOT.show(activity);
    }
}
