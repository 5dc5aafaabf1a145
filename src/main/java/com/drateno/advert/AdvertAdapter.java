/*
 * Gives every network's adapter the same contract. The host calls onApplicationCreate and initSDK
 * first. Then, for each format, it calls an init, a reload whose result comes back through
 * AdvertLoadCallback, an is-loaded query, and a show that reports through AdvertCallback.
 * Interstitial and video are abstract, so every adapter must supply them, while splash, banner,
 * the lifecycle hooks and the destroy calls are optional.
 */
package com.drateno.advert;

import android.app.Activity;
import android.app.Application;

/**
 * The one API a mediation host drives every ad network through. Each network's adapter extends
 * it; the host creates the adapter, calls its lifecycle, init, reload and show methods, and hears
 * back through AdvertLoadCallback and AdvertCallback. Methods with a body do nothing (or report
 * nothing ready) until an adapter that serves them overrides them.
 */
public abstract class AdvertAdapter {

    /**
     * The network's code, also its key in the online advert config.
     */
    public abstract String getAdvertCode();

    /**
     * Returns an empty string rather than null when an adapter gives no version, so callers can
     * concatenate the result without a null check.
     */
    public String getSdkVersion() {
        return "";
    }

    public void onApplicationCreate(Application application) {
    }

    public void initSDK(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public abstract void initInterstitialAdvert(Activity activity);

    public abstract void reloadInterstitialAdvert(Activity activity, AdvertLoadCallback loadCallback);

    public abstract void showInterstitialAdvert(Activity activity, AdvertCallback callback);

    /**
     * Checked after a reload; in the gdt tests it becomes true only once the looper has run the
     * load, and a video that has been shown cannot be shown again.
     */
    public abstract boolean interstitialAdvertIsLoaded(Activity activity);

    public void destroyInterstitial(Activity activity) {
    }

    public abstract void initVideoAdvert(Activity activity);

    public abstract void reloadVideoAdvert(Activity activity, AdvertLoadCallback loadCallback);

    public abstract void showVideoAdvert(Activity activity, AdvertCallback callback);

    public abstract boolean videoAdvertIsLoaded(Activity activity);

    public void showSplashAdvert(Activity activity, AdvertCallback callback) {
    }

    public void loadBanner(Activity activity) {
    }

    public void showBanner(Activity activity, AdvertCallback callback) {
    }

    /**
     * Takes the flag sum that BannerUtils reads; in the gdt test, align 9 takes effect only when
     * showBanner is called again.
     */
    public void setBannerAlign(Activity activity, int align) {
    }

    public void hideBanner(Activity activity) {
    }

    public void destroyBanner(Activity activity) {
    }

    /**
     * Whether the banner has an ad; asked after event 3 (banner load finished).
     */
    public boolean isAdReady() {
        // False by default, so an adapter without banners never looks ready.
        return false;
    }
}
