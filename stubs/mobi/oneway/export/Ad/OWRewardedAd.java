package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

/**
 * Stand-in for the Oneway SDK's rewarded ad (the SDK, an ad service, can't be had here).
 */
public class OWRewardedAd {

    private static final OWAdSlot SLOT = new OWAdSlot();

    public static void init(Activity activity, OWRewardedAdListener listener) {
        SLOT.init(activity, listener);
    }

    public static boolean isReady() {
        return SLOT.isReady();
    }

    public static void show(Activity activity) {
        SLOT.show(activity);
    }
}
