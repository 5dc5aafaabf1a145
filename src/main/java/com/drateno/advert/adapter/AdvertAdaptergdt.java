/*
 * Adapts one ad network's SDK to the AdvertAdapter contract for banner, interstitial, reward video
 * and splash ads. Ids come from online config: initSDK resolves the shared app id, and each
 * format's init, load or show method reads its own id, so init must come before loads, and
 * checkAdConfig gates loads and shows on those ids. SDK listener callbacks write the ready flags
 * (adReady, videoLoaded, videoCached, bannerShowing) that the show and is-loaded methods read.
 * They also forward outcomes to the most recently stored AdvertCallback or AdvertLoadCallback as
 * numeric event or error codes tagged with getAdvertCode. Splash uses its own app id and writes
 * only its own fields.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.drateno.advert.AdvertAdapter;
import com.drateno.advert.banner.BannerUtils;
import com.drateno.advert.AdvertCallback;
import com.drateno.advert.AdvertLoadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.onlineconfig.OnlineConfigManager;
import com.drateno.sdk.kit.KitLogger;

import java.util.List;

/**
 * The id fields are static, so every instance of this adapter shares them, while the flags, views
 * and callbacks belong to each instance.
 */
public class AdvertAdaptergdt extends AdvertAdapter {

    /**
     * Set only by initSDK; every format except splash checks it, so an empty value blocks banner,
     * interstitial and video alike.
     */
    private static String appId;
    private static String bannerId;
    private static String interstitialId;
    private static String videoId;
    private static String splashId;
    private static String splashAppId;

    /**
     * The banner listener and the interstitial path both write this flag, so isAdReady and
     * interstitialAdvertIsLoaded report whichever of them wrote last.
     */
    private boolean adReady = false;
    /**
     * Passed unchanged to BannerUtils.showBanner; setBannerAlign replaces it, and the new value
     * applies on the next showBanner.
     */
    private int bannerAlign = 34;
    private int refreshInterval = 15; // banner广告刷新时间，单位为秒

    /**
     * Set true by the first received banner and cleared only by destroyBanner; showBanner uses it
     * to choose between showing and reporting an error.
     */
    private boolean bannerShowing = false;
    private AdvertCallback bannerListener;
    /**
     * Last banner failure message, handed to onAdError by showBanner; it stays empty until some
     * banner load fails.
     */
    private String bannerMessage = "";
    private BannerView bannerView;

    private RelativeLayout interstitialContainer; // 插屏广告容器
    private NativeExpressAD interstitialAD;
    private ADSize interstitialSize;// 插屏广告的展示尺寸
    private AdvertLoadCallback interstitialLoadListener;
    private AdvertCallback interstitialListener;
    private NativeExpressADView interstitialView;

    private RewardVideoAD rewardVideoAD; // 激励视频广告对象
    private boolean videoCached;// 视屏是否缓存完毕
    private boolean videoLoaded;// 视屏是否加载完成
    private AdvertLoadCallback videoLoadListener;
    private AdvertCallback videoListener;

    /**
     * Nothing is set up at application start; the SDK objects are created later in the
     * activity-scoped methods.
     */
    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public String getSdkVersion() {
        return super.getSdkVersion();
    }

    @Override
    public String getAdvertCode() {
        // Same string as the network key used in the config lookups below; every callback carries
        // it to identify this adapter.
        return "gdt";
    }

    @Override
    public void initSDK(Activity activity) {
        // Falls back through interstitial, video, then banner config for the same key; e.g. if
        // only the banner entry holds an app id, the first two lookups return empty and the third
        // sets appId.
        appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "gdt", "ad_gdt_app_id");
        if (TextUtils.isEmpty(appId)) {
            appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "gdt", "ad_gdt_app_id");
        }
        if (TextUtils.isEmpty(appId)) {
            appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, "gdt", "ad_gdt_app_id");
        }
    }

    @Override
    public void loadBanner(Activity activity) {
        // Config is in seconds: "30" gives a 30-second refresh, and a missing key gives the
        // default "15". The value is used only when a new BannerView is built below.
        refreshInterval = Integer.valueOf(OnlineConfigManager.getInstance().getConfigValue("Platform_AdsRefreshInterval", "15"));
        bannerId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, "gdt", "ad_gdt_banner_id");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(bannerId)) {
            // Once a view exists, later loadBanner calls skip creation and loading, so a new id or
            // interval takes effect only after destroyBanner has cleared the view.
            if (bannerView == null) {
                bannerView = new BannerView(activity, com.qq.e.ads.banner.ADSize.BANNER, appId, bannerId);
                bannerView.setRefresh(refreshInterval);
                bannerView.setADListener(new AbstractBannerADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        KitLogger.debug("gdt BannerAD onNoAD, error code:" + error.getErrorCode() + ", error message:" + error.getErrorMsg());
                        // onNoAD leaves bannerShowing as it was, so after one earlier success
                        // showBanner still displays the existing view.
                        adReady = false;
                        bannerMessage = error.getErrorMsg();
                        if (bannerListener != null) {
                            // Both the failure and the success path send event code 3 to
                            // bannerListener; callers tell them apart through isAdReady.
                            bannerListener.onEvent(3, getAdvertCode());
                        }
                    }

                    @Override
                    public void onADReceiv() {
                        KitLogger.debug("gdt BannerAD onADReceiv ");
                        adReady = true;
                        bannerShowing = true;
                        if (bannerListener != null) {
                            bannerListener.onEvent(3, getAdvertCode());
                        }
                    }
                });
                bannerView.loadAD();
            }
        } else {
            KitLogger.debug("gdt APP_ID or BANNERL_ID is null");
        }
    }

    @Override
    public void showBanner(Activity activity, final AdvertCallback callback) {
        // Stored before the config check, so later banner listener events reach this callback even
        // when this call fails validation.
        bannerListener = callback;
        boolean isConfigValid = checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd, null, callback);
        if (!isConfigValid) {
            return;
        }
        if (bannerShowing) {
            KitLogger.debug("gdt showBanner ");
            BannerUtils.showBanner(activity, bannerView, bannerAlign);
            callback.onEvent(4, getAdvertCode());
        } else {
            // bannerMessage is still empty when no load has failed yet, e.g. while the first
            // banner is still loading.
            callback.onAdError(0, bannerMessage, getAdvertCode());
        }
    }

    @Override
    public void setBannerAlign(Activity activity, int align) {
        bannerAlign = align;
        KitLogger.debug("gdt setBannerAlign align: " + align);
    }

    @Override
    public void hideBanner(Activity activity) {
        KitLogger.debug("gdt hideBanner ");
        if (bannerView != null) {
            BannerUtils.hideBanner(activity, bannerView);
        }
    }

    @Override
    public void destroyBanner(Activity activity) {
        // Cleared first so that any showBanner after destroy reports an error until a newly loaded
        // banner arrives.
        bannerShowing = false;
        if (bannerView != null) {
            BannerUtils.hideBanner(activity, bannerView);
            bannerView.destroy();
            // Nulling the view lets the next loadBanner build and load a fresh one with the
            // current id and interval.
            bannerView = null;
        }
    }

    @Override
    public void initInterstitialAdvert(Activity activity) {
        interstitialId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "gdt", "ad_gdt_interstitial_id");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(interstitialId)) {
            // The container fills the activity content area and stays attached;
            // showInterstitialAdvert later centers the rendered ad inside it.
            FrameLayout contentView = activity.findViewById(android.R.id.content);
            interstitialContainer = new RelativeLayout(activity);
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            interstitialContainer.setLayoutParams(containerParams);
            contentView.addView(interstitialContainer);
            // Orientation is read once here, so interstitialSize keeps the init-time orientation
            // for every later load and show.
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                KitLogger.debug("gdt showIntersititalAdvert, 竖屏广告");
                interstitialSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            } else {
                KitLogger.debug("gdt showIntersititalAdvert, 横屏广告");
                interstitialSize = new ADSize(340, ADSize.AUTO_HEIGHT);
            }
        } else {
            KitLogger.debug("gdt APP_ID or INTERSTITIAL_ID is null");
        }
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, AdvertLoadCallback callback) {
        // Cleared at the start so interstitialAdvertIsLoaded reads false while this request is
        // pending, and also when validation below fails.
        adReady = false;
        interstitialLoadListener = callback;
        boolean isConfigValid = checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, callback, null);
        if (!isConfigValid) {
            return;
        }

        // interstitialSize and interstitialContainer are set only in initInterstitialAdvert, so that
        // must run first. A new ad object is built on every load, and loadAD(1) asks for one ad,
        // which onADLoaded takes as list.get(0).
        interstitialAD = new NativeExpressAD(activity, interstitialSize, appId, interstitialId, interstitialADListener);
        // Video content inside the interstitial is set to play muted.
        interstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        interstitialAD.loadAD(1);
    }

    @Override
    public void showInterstitialAdvert(Activity activity, AdvertCallback callback) {
        KitLogger.debug("gdt showIntersititalAdvert");
        interstitialListener = callback;
        // Both checks are needed: the view survives from an earlier load, but adReady is cleared
        // by every show and every reload.
        if (interstitialView != null && adReady) {
            // The ad is added to the container and rendered only now; onRenderFail and
            // onADExposure then report to the callback stored above.
            interstitialView.setAdSize(interstitialSize);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            interstitialView.setLayoutParams(params);
            interstitialContainer.addView(interstitialView);
            interstitialView.render();
        } else {
            if (interstitialListener != null) {
                interstitialListener.onAdError(3, "The AD has not been cached successfully, try again later.", getAdvertCode());
            }
        }
        // Cleared on every call, shown or not, so each load allows at most one show. A second show
        // needs a new reloadInterstitialAdvert first.
        adReady = false;
    }

    @Override
    public void destroyInterstitial(Activity activity) {
        // Only the SDK view is destroyed; the container and the interstitialView reference stay,
        // and the next onADLoaded calls destroy on that reference again before replacing it.
        if (interstitialView != null) {
            interstitialView.destroy();
        }
    }

    /**
     * Built once at construction and shared by every NativeExpressAD created in
     * reloadInterstitialAdvert, so its callbacks report to whichever load and show callbacks were
     * stored last.
     */
    private NativeExpressAD.NativeExpressADListener interstitialADListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError error) {
            adReady = false;
            if (interstitialLoadListener != null) {
                // The load failure carries the SDK's own error code and message alongside the
                // adapter's code 6.
                interstitialLoadListener.onAdvertLoadFailed(6, error.getErrorCode(), error.getErrorMsg(), getAdvertCode());
            }
            KitLogger.debug("gdt InterstitialAd onNoAD, " + error.getErrorMsg());
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // onAdvertLoaded runs last, after adReady and interstitialView are set, so a show started
            // from inside it finds the ad ready.
            adReady = true;
            KitLogger.debug("gdt InterstitialAd onADLoaded ... ");
            if (interstitialView != null) {
                // The previous ad view is destroyed, and any leftover child is removed, so the
                // container holds at most the view the next show adds.
                interstitialView.destroy();
            }
            // Visibility is restored here because onADClosed sets the container GONE after each
            // shown ad.
            if (interstitialContainer.getVisibility() != View.VISIBLE) {
                interstitialContainer.setVisibility(View.VISIBLE);
            }
            if (interstitialContainer.getChildCount() > 0) {
                interstitialContainer.removeAllViews();
            }
            interstitialView = list.get(0);
            if (interstitialLoadListener != null) {
                interstitialLoadListener.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            KitLogger.debug("gdt InterstitialAd onRenderFail ...");
            if (interstitialListener != null) {
                interstitialListener.onAdError(6, "Interstitial Ad onRenderFail", getAdvertCode());
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            KitLogger.debug("gdt InterstitialAd onADExposure ...");
            if (interstitialListener != null) {
                interstitialListener.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            KitLogger.debug("gdt InterstitialAd onADClicked ...");
            if (interstitialListener != null) {
                interstitialListener.onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            KitLogger.debug("gdt InterstitialAd onAdClose ...");
            // Removing the ad and hiding the container hands the screen back to the app;
            // onADLoaded makes it visible again for the next ad.
            if (interstitialContainer != null && interstitialContainer.getChildCount() > 0) {
                interstitialContainer.removeAllViews();
                interstitialContainer.setVisibility(View.GONE);
            }
            if (interstitialListener != null) {
                interstitialListener.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        }
    };

    @Override
    public void initVideoAdvert(Activity activity) {
        videoId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "gdt", "ad_gdt_video_id");
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(videoId)) {
            // Created here only when both ids exist. reloadVideoAdvert creates it on demand if this step
            // was skipped.
            rewardVideoAD = new RewardVideoAD(activity, appId, videoId, rewardVideoADListener);
        } else {
            KitLogger.debug("gdt APP_ID or VIDEO_ID is null");
        }
    }

    @Override
    public void reloadVideoAdvert(Activity activity, AdvertLoadCallback callback) {
        videoLoadListener = callback;
        boolean isConfigValid = checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, callback, null);
        if (!isConfigValid) {
            return;
        }
        KitLogger.debug("gdt reloadVideoAdvert");
        if (rewardVideoAD == null) {
            // Reached only when appId and videoId are both non-empty, as checked above; the new
            // object uses the same shared listener as one built in initVideoAdvert.
            rewardVideoAD = new RewardVideoAD(activity, appId, videoId, rewardVideoADListener);
        }
        // Reset before loadAD so videoAdvertIsLoaded stays false until both onADLoad and onVideoCached
        // arrive for this request.
        videoLoaded = false;
        videoCached = false;
        // onADLoad then sets videoLoaded, and onVideoCached sets videoCached and reports success
        // to videoLoadListener.
        rewardVideoAD.loadAD();
    }

    @Override
    public void showVideoAdvert(Activity activity, AdvertCallback callback) {
        videoListener = callback;
        KitLogger.debug("gdt showVideoAdvert");
        // Only videoLoaded is checked here, so a show can start after onADLoad even before
        // onVideoCached; videoAdvertIsLoaded requires both.
        if (!videoLoaded || rewardVideoAD == null) {
            callback.onAdError(2, "成功加载广告后再进行广告展示", getAdvertCode());
            return;
        }
        // A loaded reward video can be shown only once. A new reloadVideoAdvert is needed before the
        // next show.
        if (rewardVideoAD.hasShown()) {
            callback.onAdError(2, "此条广告已经展示过，请再次请求广告后进行广告展示！", getAdvertCode());
            return;
        }
        long delta = 1000;// 广告过期时间的缓冲，单位ms
        // Example: with getExpireTimestamp at 60000 and the 1000 ms buffer, the ad shows while
        // elapsedRealtime is below 59000, e.g. at 58999, and is refused from 59000 on.
        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
            rewardVideoAD.showAD();
        } else {
            callback.onAdError(2, "激励视频广告已过期，请再次请求广告后进行广告展示！", getAdvertCode());
        }
    }

    @Override
    public void showSplashAdvert(Activity activity, AdvertCallback callback) {
        // Both splash ids are read again on every call, so a config change applies to the next
        // splash.
        splashId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, "gdt", "ad_gdt_splash_id");
        // The splash takes the app id from its own config. The shared appId of the other formats
        // stays as it is.
        splashAppId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, "gdt", "ad_gdt_app_id");
        boolean isConfigValid = checkAdConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, null, callback);
        if (!isConfigValid) {
            return;
        }
        // 获取开屏广告展示时间
        String fetchDelayString = OnlineConfigManager.getInstance().getConfigValue("Platform_SplashAdShowTime", "3");
        try {
            // Config is in seconds: "5" becomes 5000 ms, and a non-number such as "abc" lands in
            // the catch below and gives 3000.
            splashDelay = Integer.valueOf(fetchDelayString) * 1000;
        } catch (NumberFormatException ignored) {
            splashDelay = 3000; // 默认展示时间为3秒
            KitLogger.error("gdt fetchDelay exception, default data will be used");
        }
        KitLogger.debug("gdt showSplashAdvert");
        ViewGroup container = activity.findViewById(android.R.id.content);
        // The SplashAD is not kept in a field; its listener maps dismissal to event 0,
        // presentation to 4, clicks to 2 and no-fill to error 3 on this call's callback, and
        // splashDelay is passed as the last argument.
        new SplashAD(activity, container, splashAppId, splashId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                callback.onEvent(0, getAdvertCode());
            }

            @Override
            public void onNoAD(AdError adError) {
                KitLogger.debug("gdt splashAD onNoAD, adError: " + adError.getErrorCode());
                callback.onAdError(3, adError.getErrorMsg(), getAdvertCode());
            }

            @Override
            public void onADPresent() {
                callback.onEvent(4, getAdvertCode());
            }

            @Override
            public void onADClicked() {
                callback.onEvent(2, getAdvertCode());
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }
        }, splashDelay);
    }

    @Override
    public boolean isAdReady() {
        return adReady;
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        // Both onADLoad and onVideoCached must have fired since reloadVideoAdvert last reset the
        // two flags.
        return videoCached && videoLoaded;
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        return adReady;
    }

    /**
     * Built once at construction and passed to every RewardVideoAD this adapter creates; it
     * reports to the latest videoListener and videoLoadListener.
     */
    private RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Sets only half of what videoAdvertIsLoaded needs; success reaches the load listener
            // from onVideoCached, not from here.
            videoLoaded = true;
            KitLogger.debug("gdt RewardVideoAD onADLoad");
        }

        @Override
        public void onVideoComplete() {
            KitLogger.debug("gdt RewardVideoAD onVideoComplete");
        }

        @Override
        public void onADShow() {
            KitLogger.debug("gdt RewardVideoAD onADShow");
            if (videoListener != null) {
                videoListener.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onADClick() {
            KitLogger.debug("gdt RewardVideoAD onADClick");
            if (videoListener != null) {
                videoListener.onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onADClose() {
            KitLogger.debug("gdt RewardVideoAD onADClose");
            if (videoListener != null) {
                videoListener.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onReward() {
            KitLogger.debug("gdt RewardVideoAD onReward");
            if (videoListener != null) {
                // Event 5 is sent only from onReward; onVideoComplete above only logs, so
                // completion alone sends no event.
                videoListener.onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void onError(AdError error) {
            KitLogger.debug("gdt RewardVideoAD onError, " + error.getErrorMsg());
            // An error while a cached ad is being shown goes to the show callback, any other to the
            // load listener.
            if (videoCached && rewardVideoAD.hasShown() && videoListener != null) {
                // rewardVideoAD is never null here, because this listener is attached only to
                // RewardVideoAD objects stored in that field.
                videoListener.onAdError(6, error.getErrorMsg(), getAdvertCode());
            } else if (videoLoadListener != null) {
                videoLoadListener.onAdvertLoadFailed(6, error.getErrorCode(), error.getErrorMsg(), getAdvertCode());
            }
        }

        @Override
        public void onVideoCached() {
            videoCached = true;
            KitLogger.debug("gdt RewardVideoAD onVideoCached");
            if (videoLoadListener != null) {
                videoLoadListener.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onADExpose() {
            KitLogger.debug("gdt RewardVideoAD onADExpose");
        }
    };

    /**
     * The field initializer runs at construction, before any method. showSplashAdvert overwrites it on
     * every call.
     */
    private int splashDelay = 3000;// 默认开屏广告展示时间3秒


    /**
     * Nothing happens on stop or pause; no field of this adapter changes here.
     */
    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    /**
     * Checks that appId (splashAppId for the splash) and the id for the given format are
     * non-empty. Types not listed always pass. On failure it reports code 5 with an empty message
     * to whichever callbacks are non-null.
     */
    @SuppressWarnings("SameParameterValue")
    public boolean checkAdConfig(Yodo1OnlineConfigAgent.AdvertType type, AdvertLoadCallback loadCallback, AdvertCallback callback) {
        // The ids are read from fields filled by the init, load and show methods, so e.g. a
        // showBanner before any loadBanner fails here while bannerId is still null; a type other
        // than the four checked leaves the result true.
        boolean isConfigValid = true;
        if (type == Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bannerId)) {
                isConfigValid = false;
            }
        } else if (type == Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(interstitialId)) {
                isConfigValid = false;
            }
        } else if (type == Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(videoId)) {
                isConfigValid = false;
            }
        } else if (type == Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd) {
            if (TextUtils.isEmpty(splashAppId) || TextUtils.isEmpty(splashId)) {
                isConfigValid = false;
            }
        }
        if (!isConfigValid) {
            if (loadCallback != null) {
                loadCallback.onAdvertLoadFailed(5, 0, "", getAdvertCode());
            }
            if (callback != null) {
                callback.onAdError(5, "", getAdvertCode());
            }
        }
        return isConfigValid;
    }
}
