/*
 * Adapts another ad SDK to the AdvertAdapter contract for interstitial, video and splash ads. Slot
 * ids are read from online config in initInterstitialAdvert, initVideoAdvert and showSplashAdvert.
 * They are kept in static fields that checkAdConfig tests before each request. Interstitials go
 * through one InterstitialAd instance with a throttled reload, video goes through the singleton
 * returned by VideoAd.k(), and each splash creates a new SplashAdView. The listener fields forward
 * SDK events to whichever callbacks the latest reload or show call stored.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;
import com.uniplay.adsdk.SplashAdListener;
import com.uniplay.adsdk.SplashAdView;
import com.uniplay.adsdk.VideoAd;
import com.uniplay.adsdk.VideoAdListener;
import com.drateno.advert.AdvertAdapter;
import com.drateno.advert.AdvertCallback;
import com.drateno.advert.AdvertLoadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.sdk.kit.KitLogger;

public class AdvertAdapteruniplay extends AdvertAdapter {
    /**
     * Static ids shared by every adapter instance; an empty value makes checkAdConfig fail for
     * that ad type.
     */
    private static String interstitialId;
    private static String videoId;
    private static String splashId;
    /**
     * Created only when an interstitial id exists. While it is null, reloads send nothing and
     * interstitialAdvertIsLoaded is false.
     */
    private InterstitialAd interstitialAd;

    private AdvertLoadCallback interstitialLoadCallback;
    private AdvertCallback interstitialCallback;
    private AdvertLoadCallback videoLoadCallback;
    private AdvertCallback videoCallback;

    @Override
    public String getAdvertCode() {
        return "Uniplay";
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Not use
    }

    @Override
    public void initSDK(Activity activity) {
        // Not use
    }

    /**
     * Returns false when the id for the given type is null or empty, and then reports code 5 to
     * each callback that is not null; any other type passes. For example, showSplashAdvert passes
     * only its show callback, so a missing splash id reaches the caller as onAdError(5, "", code).
     */
    public boolean checkAdConfig(Yodo1OnlineConfigAgent.AdvertType advertType, AdvertLoadCallback loadCallback, AdvertCallback callback) {
        boolean result = true;
        if (advertType == Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd) {
            if (TextUtils.isEmpty(interstitialId)) {
                result = false;
            }
        } else if (advertType == Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd) {
            if (TextUtils.isEmpty(videoId)) {
                result = false;
            }
        } else if (advertType == Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd) {
            if (TextUtils.isEmpty(splashId)) {
                result = false;
            }
        }
        if (!result) {
            if (loadCallback != null) {
                loadCallback.onAdvertLoadFailed(5, 0, "", getAdvertCode());
            }
            if (callback != null) {
                callback.onAdError(5, "", getAdvertCode());
            }
        }
        return result;
    }

    /**
     * Forwards interstitial events: a() as event 4, b() as loaded, c() as event 0, a click as
     * event 2, and a(String) as load failure code 6 with SDK code 0.
     */
    private InterstitialAdListener interstitialListener = new InterstitialAdListener() {

        @Override
        public void a() {
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void b() {
            if (interstitialLoadCallback != null) {
                interstitialLoadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void c() {
            KitLogger.debug("Uniplay onInterstitialAdClose");
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onInterstitialAdClick() {
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void a(String message) {
            KitLogger.debug("Uniplay onInterstitialAdFailed: " + message);
            // Clearing the flag here is what lets the next reload send a request again after a
            // failure.
            interstitialLoading = false;
            if (interstitialLoadCallback != null) {
                interstitialLoadCallback.onAdvertLoadFailed(6, 0, message, getAdvertCode());
            }
        }

    };

    @Override
    public void initInterstitialAdvert(Activity activity) {
        interstitialId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, getAdvertCode(), "ad_uniplay_interstitial_id");
        if (TextUtils.isEmpty(interstitialId)) {
            KitLogger.debug("Uniplay INTERSTITIAL_ID is null");
            return;
        }
        // The listener is passed to the ad here. Its methods read the callback fields, so later
        // calls only need to swap those fields.
        interstitialAd = new InterstitialAd(activity, interstitialId);
        interstitialAd.a(interstitialListener);
    }

    /**
     * Counts immediate loads. Only the first request since the adapter was created goes out at
     * once; every later one is delayed by a minute. For example, after a failed first load clears
     * interstitialLoading, the next reload posts its request 60000 ms later.
     */
    private int loadCount = 0;
    private boolean interstitialLoading = false;

    @Override
    public void reloadInterstitialAdvert(Activity activity, final AdvertLoadCallback loadCallback) {
        interstitialLoadCallback = loadCallback;
        if (!checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, loadCallback, null)) {
            return;
        }
        // Blocks repeated requests until a successful show or a failed load clears the flag. This
        // also stops extra delayed runnables being queued during the minute.
        if (interstitialLoading) {
            KitLogger.debug("Uniplay has loadInterstitialAd");
            return;
        }
        if (interstitialAd != null) {
            if (loadCount == 0) {
                interstitialAd.b();
                loadCount++;
            } else {
                // A Handler created with no Looper argument binds to the calling thread's Looper,
                // so this branch must run on a thread that has one, such as the main thread.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        KitLogger.debug("Uniplay will loadInterstitialAd 1min后");
                        interstitialAd.b();
                    }
                };
                handler.postDelayed(runnable, 60 * 1000);
            }
        }
        // Set on both branches, so further reloads during the one-minute wait return at the guard
        // above.
        interstitialLoading = true;
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        // Without an instance, for example when no id was configured, this is always false.
        return interstitialAd != null && interstitialAd.a();
    }

    @Override
    public void showInterstitialAdvert(Activity activity, AdvertCallback callback) {
        interstitialCallback = callback;
        KitLogger.debug("Uniplay showIntersititalAdvert...");
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.a(activity);
            // A show that goes ahead clears the flag. A failed show leaves it set.
            interstitialLoading = false;
        } else {
            // When the ad is not ready, error code 3 goes to the caller and nothing is shown.
            callback.onAdError(3, "The AD has not been cached successfully, try again later.", getAdvertCode());
        }
    }

    /**
     * Forwards video events to the stored callbacks; a(int, int) is ignored.
     */
    private VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void a(int i, int i2) {
        }

        @Override
        public void a() {
            KitLogger.debug("Uniplay onVideoAdReady");
            if (videoLoadCallback != null) {
                videoLoadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void b() {
            if (videoCallback != null) {
                videoCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void c() {
            if (videoCallback != null) {
                videoCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onVideoAdComplete() {
            if (videoCallback != null) {
                videoCallback.onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void a(String message) {
            KitLogger.debug("Uniplay onVideoAdFailed: " + message);
            // Unlike the interstitial listener, no loading flag is kept for video, so a failure
            // has nothing to clear.
            if (videoLoadCallback != null) {
                videoLoadCallback.onAdvertLoadFailed(6, 0, message, getAdvertCode());
            }
        }
    };

    @Override
    public void initVideoAdvert(Activity activity) {
        videoId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, getAdvertCode(), "ad_uniplay_video_id");
        if (TextUtils.isEmpty(videoId)) {
            KitLogger.debug("Uniplay VIDEO_ID is null");
            return;
        }
        // The SDK singleton receives the id and videoListener only when an id exists.
        VideoAd.k().a(activity, videoId, videoListener);
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        // Readiness is asked of the SDK singleton each time; the adapter keeps no video state of
        // its own.
        return VideoAd.k().g();
    }

    @Override
    public void reloadVideoAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        videoLoadCallback = loadCallback;
        KitLogger.debug("Uniplay reloadVideoAdvert...");
        // Passing null for the show callback means a missing id is reported only as a load
        // failure.
        if (!checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, loadCallback, null)) {
            return;
        }
        // There is no in-flight guard: every reload that passes the config check calls the
        // singleton again.
        VideoAd.k().h();
    }

    @Override
    public void showVideoAdvert(Activity activity, AdvertCallback callback) {
        KitLogger.debug("Uniplay showVideoAdvert...");
        videoCallback = callback;
        if (VideoAd.k().g()) {
            VideoAd.k().i();
        } else {
            callback.onAdError(3, "The AD has not been cached successfully, try again later.", getAdvertCode());
        }
    }

    @Override
    public void showSplashAdvert(Activity activity, final AdvertCallback callback) {
        // Read on every call and stored in the static field that checkAdConfig then tests.
        splashId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, getAdvertCode(), "ad_uniplay_splash_id");
        if (!checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, null, callback)) {
            return;
        }
        // The activity's content view, not the whole window, is handed to the splash view as its
        // container.
        FrameLayout container = activity.findViewById(android.R.id.content);
        try {
            // The listener captures this call's callback directly rather than through a field, so
            // each splash reports to its own caller. It maps a() to event 2, b() to event 0, c()
            // to event 4 and a(String) to error code 0.
            new SplashAdView(activity, container, splashId, new SplashAdListener() {
                @Override
                public void a() {
                    callback.onEvent(2, getAdvertCode());
                }

                @Override
                public void b() {
                    callback.onEvent(0, getAdvertCode());
                }

                @Override
                public void c() {
                    callback.onEvent(4, getAdvertCode());
                }

                @Override
                public void a(String message) {
                    KitLogger.debug("Uniplay onLoadFailed, result: " + message);
                    callback.onAdError(0, message, getAdvertCode());
                }
            });
        } catch (Exception e) {
            // An exception while creating the view becomes error code 3, with the message prefixed
            // by "onError: ".
            KitLogger.debug("Uniplay onError: " + e.getMessage());
            callback.onAdError(3, "onError: " + e.getMessage(), getAdvertCode());
        }
    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }
}
