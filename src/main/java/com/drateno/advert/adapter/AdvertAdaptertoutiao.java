/*
 * Adapts one ad SDK to the AdvertAdapter contract for splash, full-screen interstitial and
 * rewarded video ads. initSDK starts the SDK once per process with an app id taken from online
 * config, then creates the shared TTAdNative. initInterstitialAdvert and initVideoAdvert read the
 * slot ids that the reload methods need. Each reload stores its load callback and requests an ad
 * through a listener field; that listener keeps the returned ad and maps the SDK's show, click and
 * close events onto the callback given to the matching show method. On API levels above Android 9
 * (P) the init methods return early, so reloads fail at once with code 5.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drateno.advert.AdvertAdapter;
import com.drateno.advert.AdvertCallback;
import com.drateno.advert.AdvertLoadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.sdk.kit.AppUtils;
import com.drateno.sdk.kit.KitLogger;

public class AdvertAdaptertoutiao extends AdvertAdapter {

    /**
     * Static, so one SDK start serves every adapter instance. Only initSdk sets it, right after
     * TTAdSdk.init, and getAdManager refuses to run while it is false.
     */
    private static boolean sdkInitialized;
    /**
     * Filled by initInterstitialAdvert from online config. While it is null or empty,
     * reloadInterstitialAdvert reports failure code 5 without asking the SDK.
     */
    private String fullScreenId;
    /**
     * Same rule for rewarded video: initVideoAdvert fills it and reloadVideoAdvert checks it.
     */
    private String rewardId;

    /**
     * Set to 1 for portrait and 2 otherwise, and only when fullScreenId is non-empty. A reload
     * with an empty id returns before building a slot, so the default 0 never reaches
     * setOrientation.
     */
    private int orientation;

    /**
     * Created in initSDK and replaced in showSplashAdvert by one bound to the splash activity.
     * While it is null, both reload methods fail with code 5.
     */
    private TTAdNative adNative;

    /**
     * Held from the load callback until the next show call sets it back to null. A loaded ad is
     * therefore shown at most once, and each show needs a new reload after it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private TTRewardVideoAd rewardAd;

    /**
     * Every reload or show call overwrites these fields, and the listeners read them when an event
     * arrives, so events go to the most recent caller.
     */
    private AdvertLoadCallback fullScreenLoadCallback;
    private AdvertCallback fullScreenCallback;
    private AdvertLoadCallback rewardLoadCallback;
    private AdvertCallback rewardCallback;

    /**
     * These two flags gate reward loads. A load starts only while no ad is held and none is in
     * flight. A held ad counts as ready only after onRewardVideoCached. Every show attempt clears
     * both flags, and a failed load clears rewardLoading.
     */
    private boolean rewardCached = false;
    private boolean rewardLoading = false;

    /**
     * Set to the activity window's decor view in showSplashAdvert; SplashLoadListener writes the
     * splash view into it.
     */
    FrameLayout splashContainer;

    /**
     * Forwards splash events to the callback: a click as event 2, a show as event 4, and both skip
     * and time-over as event 0. The caller therefore sees the same ending whether the user skipped
     * or the timer ran out.
     */
    private static final class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
        private AdvertCallback callback;
        private AdvertAdaptertoutiao adapter;

        SplashInteractionListener(AdvertAdaptertoutiao adapter, AdvertCallback callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        @Override
        public void onAdClicked(View view, int type) {
            callback.onEvent(2, adapter.getAdvertCode());
        }

        @Override
        public void onAdShow(View view, int type) {
            callback.onEvent(4, adapter.getAdvertCode());
        }

        @Override
        public void onAdSkip() {
            callback.onEvent(0, adapter.getAdvertCode());
        }

        @Override
        public void onAdTimeOver() {
            callback.onEvent(0, adapter.getAdvertCode());
        }
    }

    /**
     * Static nested class that holds the adapter explicitly. A load error and a timeout both
     * report error code 3. A successful load puts the splash view on screen and attaches the
     * interaction listener.
     */
    private static final class SplashLoadListener implements TTAdNative.SplashAdListener {
        final AdvertCallback callback;
        final AdvertAdaptertoutiao adapter;

        SplashLoadListener(AdvertAdaptertoutiao adapter, AdvertCallback callback) {
            this.adapter = adapter;
            this.callback = callback;
        }

        @Override
        public void onError(int code, String message) {
            KitLogger.warn("Toutiao splash onError: "+message);
            callback.onAdError(3, message, adapter.getAdvertCode());
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ttSplashAd) {
            KitLogger.debug("Toutiao onSplashAdLoad");
            View view = ttSplashAd.getSplashView();
            // The container is the whole decor view, so removeAllViews clears everything in the
            // window before the splash view is added as its only child.
            adapter.splashContainer.removeAllViews();
            adapter.splashContainer.addView(view);

            // Attached after the view is in place; it shares the callback passed to
            // showSplashAdvert.
            ttSplashAd.setSplashInteractionListener(new SplashInteractionListener(adapter, callback));
        }

        @Override
        public void onTimeout() {
            KitLogger.warn("Toutiao splash onTimeout");
            callback.onAdError(3, "onTimeout ", adapter.getAdvertCode());
        }
    }

    /**
     * One listener instance serves every full-screen load. Its callbacks read
     * fullScreenLoadCallback and fullScreenCallback at event time.
     */
    private TTAdNative.FullScreenVideoAdListener fullScreenListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            KitLogger.debug("Toutiao FullScreenVideoAd onError code: " + code + ", message: " + message);
            // A load failure reports code 6 and passes the SDK's own error code and message
            // through.
            if (fullScreenLoadCallback != null)
                fullScreenLoadCallback.onAdvertLoadFailed(6, code, message, getAdvertCode());
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            // Loaded is reported last, once fullScreenAd and its listener are set, so a callback may
            // show it at once.
            fullScreenAd = ttFullScreenVideoAd;
            // Maps close to event 0, show to event 4 and bar click to event 2; skip and completion
            // are only logged.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClose() {
                    KitLogger.debug("Toutiao onFullScreenVideoAdLoad onAdClose");
                    if (fullScreenCallback != null)
                        fullScreenCallback.onEvent(0, getAdvertCode());
                }

                @Override
                public void onAdShow() {
                    KitLogger.debug("Toutiao onFullScreenVideoAdLoad onAdShow");
                    if (fullScreenCallback != null)
                        fullScreenCallback.onEvent(4, getAdvertCode());
                }

                @Override
                public void onAdVideoBarClick() {
                    KitLogger.debug("Toutiao onFullScreenVideoAdLoad onAdVideoBarClick");
                    if (fullScreenCallback != null)
                        fullScreenCallback.onEvent(2, getAdvertCode());
                }

                @Override
                public void onSkippedVideo() {
                    KitLogger.debug("Toutiao onFullScreenVideoAdLoad onSkippedVideo");
                }

                @Override
                public void onVideoComplete() {
                    KitLogger.debug("Toutiao onFullScreenVideoAdLoad onVideoComplete");
                }
            });
            if (fullScreenLoadCallback != null)
                fullScreenLoadCallback.onAdvertLoaded(getAdvertCode());
        }

        // Caching is ignored here: a full-screen ad counts as ready as soon as
        // onFullScreenVideoAdLoad stores it, unlike the rewarded ad.
        @Override
        public void onFullScreenVideoCached() {
        }
    };
    /**
     * Rewarded counterpart of fullScreenListener; it also maintains the load flags described on
     * rewardCached.
     */
    private TTAdNative.RewardVideoAdListener rewardListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            KitLogger.debug("Toutiao RewardVideoAd onError code: " + code + ", message: " + message);
            // Clearing the flag lets the next reloadVideoAdvert send a fresh request. Without it,
            // the guard in reloadVideoAdvert would block loads until a show call cleared it.
            rewardLoading = false;
            if (rewardLoadCallback != null)
                rewardLoadCallback.onAdvertLoadFailed(6, code, message, getAdvertCode());
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // Loaded is reported before rewardAd is stored, yet videoAdvertIsLoaded stays false
            // until onRewardVideoCached sets rewardCached.
            if (rewardLoadCallback != null)
                rewardLoadCallback.onAdvertLoaded(getAdvertCode());
            rewardAd = ttRewardVideoAd;
            rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClose() {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onAdClose");
                    if (rewardCallback != null)
                        rewardCallback.onEvent(0, getAdvertCode());
                }

                @Override
                public void onAdShow() {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onAdShow");
                    if (rewardCallback != null)
                        rewardCallback.onEvent(4, getAdvertCode());
                }

                @Override
                public void onAdVideoBarClick() {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onAdVideoBarClick");
                    if (rewardCallback != null)
                        rewardCallback.onEvent(2, getAdvertCode());
                }

                // The verification result is only logged. Callers learn of completion through
                // event 5 from onVideoComplete instead.
                @Override
                public void onRewardVerify(boolean verify, int amount, String name) {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onRewardVerify verify: " + verify + ", amount: " + amount + ", name: " + name);
                }

                @Override
                public void onSkippedVideo() {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onSkippedVideo");
                }

                @Override
                public void onVideoComplete() {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onVideoComplete");
                    if (rewardCallback != null)
                        rewardCallback.onEvent(5, getAdvertCode());
                }

                @Override
                public void onVideoError() {
                    KitLogger.debug("Toutiao RewardVideoAd onRewardVideoAdLoad  onVideoError");
                }
            });
        }

        @Override
        public void onRewardVideoCached() {
            rewardCached = true;
            KitLogger.debug("Toutiao onRewardVideoCached");
        }
    };

    @Override
    public String getAdvertCode() {
        return "Toutiao";
    }
    @Override
    public void onApplicationCreate(Application application) {
        // Not use
    }

    @Override
    public void initSDK(Activity activity) {
        // Build.VERSION_CODES.P is API 28, so on Android 10 and later nothing is set up and
        // adNative stays null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            KitLogger.debug("Toutiao 当前设备暂不支持头条广告");
            return;
        }
        // initSdk must run first. getAdManager throws RuntimeException while sdkInitialized is
        // false, which stays so when no app id is configured; adNative then stays null.
        initSdk(activity.getApplicationContext());
        if (sdkInitialized) {
            adNative = getAdManager().createAdNative(activity);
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

    @Override
    public void initInterstitialAdvert(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            KitLogger.debug("Toutiao 当前设备暂不支持头条广告");
            return;
        }
        fullScreenId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, getAdvertCode(), "ad_toutiao_fullscreenvideo_id");
        if (TextUtils.isEmpty(fullScreenId)) {
            KitLogger.debug("Toutiao interstitial_id is null");
            return;
        }
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = 1;
        } else {
            orientation = 2;
        }
    }

    @Override
    public void initVideoAdvert(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            KitLogger.debug("Toutiao 当前设备暂不支持头条广告");
            return;
        }
        rewardId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, getAdvertCode(), "ad_toutiao_video_id");
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        // Ready as soon as an ad is held; full-screen ads have no cache flag.
        return fullScreenAd != null;
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        // Needs both a held ad and the cached signal described on rewardCached.
        return rewardAd != null && rewardCached;
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        fullScreenLoadCallback = loadCallback;
        // Both the id and adNative must be present. Either one missing reports code 5 with SDK
        // code 0 before any request is sent.
        if (TextUtils.isEmpty(fullScreenId) || adNative == null) {
            KitLogger.debug("Toutiao interstitial_id or appId is null");
            loadCallback.onAdvertLoadFailed(5, 0, " ", getAdvertCode());
            return;
        }
        // The slot asks for a 1080 by 1920 image size and passes the orientation recorded at init.
        // The result arrives later in fullScreenListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullScreenId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        // There is no in-flight guard here, unlike reloadVideoAdvert: each call sends another
        // request, and each loaded result overwrites fullScreenAd.
        adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);
    }

    @Override
    public void showInterstitialAdvert(Activity activity, AdvertCallback callback) {
        // Stored before the check so that the interaction listener of the ad shown here reports to
        // this callback.
        fullScreenCallback = callback;
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            // Cleared right after showing. The ad's interaction listener keeps reporting through
            // fullScreenCallback, and interstitialAdvertIsLoaded returns false until the next
            // load.
            fullScreenAd = null;
        } else {
            // With no held ad, error code 2 goes straight to the caller and nothing is shown.
            callback.onAdError(2, "未成功预加载", getAdvertCode());
        }
    }

    @Override
    public void reloadVideoAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        rewardLoadCallback = loadCallback;
        if (TextUtils.isEmpty(rewardId) || adNative == null) {
            KitLogger.debug("Toutiao video_id or appId is null");
            loadCallback.onAdvertLoadFailed(5, 0, "", getAdvertCode());
            return;
        }
        // Example: the first reload sends a request and sets rewardLoading. A second reload before
        // any answer only logs. After onError clears the flag, the next reload sends again. A held
        // ad that has not been shown also blocks new requests.
        if (rewardAd == null && !rewardLoading) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(rewardId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            adNative.loadRewardVideoAd(adSlot, rewardListener);
            rewardLoading = true;
        } else {
            KitLogger.debug("Toutiao reward video is loading");
        }
    }

    @Override
    public void showVideoAdvert(Activity activity, AdvertCallback callback) {
        rewardCallback = callback;
        if (rewardAd != null && rewardCached) {
            rewardAd.showRewardVideoAd(activity);
            rewardAd = null;
        } else {
            KitLogger.debug("Toutiao reward video ad has been not cached");
            rewardCallback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        // rewardLoading is cleared even when no ad was held. So a failed show while a request is
        // still out lets the next reload send a second request.
        rewardCached = false;
        rewardLoading = false;
    }

    @Override
    public void showSplashAdvert(Activity activity, AdvertCallback callback) {
        // Unlike the other ad types, the splash id is read from config on every call rather than
        // at init.
        String splashId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, getAdvertCode(), "ad_toutiao_splash_id");
        // initSdk is static and starts the SDK only once, so calling it here covers the case where
        // initSDK never ran. On newer API levels it returns early, and the check below reports the
        // error.
        initSdk(activity);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            KitLogger.debug("Toutiao 当前设备暂不支持头条广告");
            callback.onAdError(0, "splash_id is null", getAdvertCode());
            return;
        }
        if (TextUtils.isEmpty(splashId)) {
            KitLogger.debug("Toutiao splash_id is null");
            callback.onAdError(0, "splash_id is null", getAdvertCode());
            return;
        }
        try {
            // getAdManager throws while the SDK is not started, for example when no app id is
            // configured. The catch below turns that into error code 3.
            adNative = getAdManager().createAdNative(activity);
            // The cast relies on the decor view being a FrameLayout; a ClassCastException would
            // also land in the catch.
            splashContainer = (FrameLayout) activity.getWindow().getDecorView();

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(splashId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // Results arrive in SplashLoadListener, which holds this adapter so it can reach
            // splashContainer.
            adNative.loadSplashAd(adSlot, new SplashLoadListener(this, callback));
        } catch (Exception exception) {
            KitLogger.error("Toutiao Exception: " + exception.getMessage());
            callback.onAdError(3, exception.getMessage(), getAdvertCode());
        }
    }

    /**
     * Looks up the app id under the interstitial, then the video, then the splash config type, and
     * uses the first non-empty value. For example, an empty interstitial entry and a set video
     * entry start the SDK with the video entry. With no id at all the flag stays false, so a later
     * call tries again.
     */
    private static void initSdk(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            KitLogger.debug("Toutiao 当前设备暂不支持头条广告");
            return;
        }
        if (!sdkInitialized) {
            String appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "Toutiao", "ad_toutiao_appid");
            if (TextUtils.isEmpty(appId)) {
                appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "Toutiao", "ad_toutiao_appid");
            }
            if (TextUtils.isEmpty(appId)) {
                appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, "Toutiao", "ad_toutiao_appid");
            }
            if (TextUtils.isEmpty(appId)) {
                KitLogger.debug("Toutiao appId is null");
                return;
            }
            TTAdSdk.init(context, buildAdConfig(context, appId));
            sdkInitialized = true;
        }
    }

    /**
     * Builds the SDK start-up settings: TextureView playback, app name from the context, title bar
     * theme 1, notifications and lock-screen landing pages allowed, debug off, direct-download
     * network type 4, and a single process.
     */
    private static TTAdConfig buildAdConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(AppUtils.getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4) //允许直接下载的网络状态
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }

    /**
     * Public accessor that fails fast with a RuntimeException rather than return a manager from an
     * SDK that was never started.
     */
    public static TTAdManager getAdManager() {
        if (!sdkInitialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
}
