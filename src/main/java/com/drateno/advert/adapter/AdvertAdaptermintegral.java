/*
 * Bridges the mintegral ad SDK into the AdvertAdapter contract for two formats, interstitial video
 * and rewarded video. initSDK reads an app id and key from online config and initialises the SDK.
 * initInterstitialAdvert and initVideoAdvert each build a handler for a configured unit id and
 * attach the matching listener. The reload methods store the caller's load callback and ask the
 * handler to load, and the show methods store the event callback and show only when the handler
 * reports ready. The two listeners then turn SDK events into calls on whichever callbacks were
 * stored most recently.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.drateno.advert.AdvertAdapter;
import com.drateno.advert.AdvertCallback;
import com.drateno.advert.AdvertLoadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.sdk.kit.KitLogger;

import java.util.Map;

/**
 * mintegral适配器
 */
public class AdvertAdaptermintegral extends AdvertAdapter {

    /**
     * These stay null when the unit id config is empty, and the isLoaded, reload and show methods
     * all test for that null.
     */
    private MTGInterstitialVideoHandler interstitialVideoHandler;
    private MTGRewardVideoHandler rewardVideoHandler;
    /**
     * Filled by initSDK; checkConfig requires both to be non-empty before any load is attempted.
     */
    private String appId;
    private String appKey;

    private String interstitialUnitId;
    private String rewardUnitId;

    /**
     * Each callback is replaced on every reload or show call and read by the listeners, so SDK
     * events always reach the newest callback for that format.
     */
    private AdvertLoadCallback interstitialLoadCallback;
    private AdvertCallback interstitialCallback;
    private AdvertLoadCallback rewardLoadCallback;
    private AdvertCallback rewardCallback;

    /**
     * Only onVideoLoadSuccess reports a finished load to the caller; onLoadSuccess just logs, so
     * the caller hears of the load once the video itself is loaded.
     */
    private InterstitialVideoListener interstitialVideoListener = new InterstitialVideoListener() {
        @Override
        public void onLoadSuccess(String unitId) {
            KitLogger.debug("mintegral InterstitialVideo onLoadSuccess");
        }

        @Override
        public void onVideoLoadSuccess(String unitId) {
            KitLogger.debug("mintegral InterstitialVideo onVideoLoadSuccess");
            if (interstitialLoadCallback != null) {
                interstitialLoadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            KitLogger.debug("mintegral InterstitialVideo onVideoLoadFail, " + errorMsg);
            if (interstitialLoadCallback != null) {
                // A load failure from the SDK uses code 6 with the SDK's message, distinct from
                // the code 5 sent by reloadInterstitialAdvert and checkConfig when config or the
                // handler is missing.
                interstitialLoadCallback.onAdvertLoadFailed(6, 0, errorMsg, getAdvertCode());
            }
        }

        @Override
        public void onAdShow() {
            KitLogger.debug("mintegral InterstitialVideo onAdShow");
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            KitLogger.debug("mintegral InterstitialVideo onShowFail, errorMsg: " + errorMsg);
            if (interstitialCallback != null) {
                interstitialCallback.onAdError(0, errorMsg, getAdvertCode());
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView) {
            KitLogger.debug("mintegral InterstitialVideo onAdClose isCompleteView: " + isCompleteView);
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onVideoComplete(String unitId) {
            //视频播放完成回调
        }

        @Override
        public void onEndcardShow(String unitId) {

        }

        @Override
        public void onVideoAdClicked(String unitId) {
            KitLogger.debug("mintegral InterstitialVideo onVideoAdClicked");
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(2, getAdvertCode());
            }
        }
    };

    /**
     * Mirrors the interstitial listener, except that onVideoComplete forwards event 5; onAdClose
     * only logs the reward name and amount.
     */
    private RewardVideoListener rewardVideoListener = new RewardVideoListener() {
        @Override
        public void onLoadSuccess(String placementId) {
            KitLogger.debug("mintegral RewardVideo onLoadSuccess");
        }

        @Override
        public void onVideoLoadSuccess(String placementId) {
            KitLogger.debug("mintegral RewardVideo onVideoLoadSuccess");
            if (rewardLoadCallback != null) {
                rewardLoadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            KitLogger.debug("mintegral RewardVideo onVideoLoadFail, " + errorMsg);
            if (rewardLoadCallback != null) {
                rewardLoadCallback.onAdvertLoadFailed(6, 0, errorMsg, getAdvertCode());
            }
        }

        @Override
        public void onAdShow() {
            KitLogger.debug("mintegral RewardVideo onAdShow");
            if (rewardCallback != null) {
                rewardCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
            KitLogger.debug("mintegral RewardVideo onAdClose, RewardName: " + rewardName + ", RewardAmout: " + rewardAmount + ", isCompleteView: " + isCompleteView);
            if (rewardCallback != null) {
                rewardCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            KitLogger.debug("mintegral RewardVideo onShowFail, errorMsg: " + errorMsg);
            if (rewardCallback != null) {
                rewardCallback.onAdError(0, errorMsg, getAdvertCode());
            }
        }

        @Override
        public void onVideoAdClicked(String placementId) {
            KitLogger.debug("mintegral RewardVideo onVideoAdClicked");
            if (rewardCallback != null) {
                rewardCallback.onEvent(2, getAdvertCode());
            }
        }

        // Event 5 is sent only from this rewarded listener; the interstitial onVideoComplete sends
        // nothing.
        @Override
        public void onVideoComplete(String placementId) {
            if (rewardCallback != null) {
                rewardCallback.onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void onEndcardShow(String placementId) {

        }
    };


    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void initSDK(Activity activity) {
        // Rewarded video config is read first, and the interstitial config is read only when both
        // values came back empty. So if appId is found here but appKey is empty, there is no
        // fallback and the check below skips init.
        appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "mintegral", "ad_mintegral_appid");
        appKey = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "mintegral", "ad_mintegral_appkey");
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(appKey)) {
            appId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "mintegral", "ad_mintegral_appid");
            appKey = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "mintegral", "ad_mintegral_appkey");
        }
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            KitLogger.debug("mintegral appId: " + appId);
            // The SDK builds its configuration map from the id and key, and init receives the
            // Application rather than the Activity.
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> map = sdk.getMTGConfigurationMap(appId, appKey);
            sdk.init(map, activity.getApplication());
        } else {
            KitLogger.debug("mintegral appId or appKey is null");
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
        // Without a unit id no handler is created, leaving interstitialVideoHandler null so that
        // later isLoaded calls return false.
        interstitialUnitId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "mintegral", "ad_mintegral_interstitialUnitId");
        if (TextUtils.isEmpty(interstitialUnitId)) {
            KitLogger.debug("mintegral interUnitId is null");
            return;
        }
        KitLogger.debug("mintegral interUnitId:" + interstitialUnitId);
        //创建handler实例
        interstitialVideoHandler = new MTGInterstitialVideoHandler(activity, interstitialUnitId);
        //设置广告监听
        interstitialVideoHandler.setInterstitialVideoListener(interstitialVideoListener);
    }

    @Override
    public void initVideoAdvert(Activity activity) {
        rewardUnitId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "mintegral", "ad_mintegral_rewardUnitId");
        if (TextUtils.isEmpty(rewardUnitId)) {
            KitLogger.debug("mintegral videoUnitId is null");
            return;
        }
        KitLogger.debug("mintegral videoUnitId: " + rewardUnitId);
        // The handler is bound to this Activity and unit id; calling again replaces it and its
        // listener registration with a new handler.
        rewardVideoHandler = new MTGRewardVideoHandler(activity, rewardUnitId);
        rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        // Ready means the handler exists and the SDK reports a loaded ad; this class keeps no load
        // state of its own.
        return (interstitialVideoHandler != null) && interstitialVideoHandler.isReady();
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return (rewardVideoHandler != null) && rewardVideoHandler.isReady();
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        KitLogger.debug("mintegral reloadInterstitialAdvert");
        // The callback is stored before checkConfig so that the listener can reach it once a load
        // completes; a failed check also reports through this same callback.
        this.interstitialLoadCallback = loadCallback;
        if (!checkConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, loadCallback, null)) {
            return;
        }
        if (interstitialVideoHandler != null) {
            interstitialVideoHandler.load();
        } else {
            loadCallback.onAdvertLoadFailed(5, 0, "APPID \u4e3a\u7a7a", getAdvertCode());
        }
    }

    @Override
    public void showInterstitialAdvert(Activity activity, AdvertCallback callback) {
        this.interstitialCallback = callback;
        KitLogger.debug("mintegral showIntersititalAdvert");
        // Showing is attempted only when isReady is true; otherwise the callback gets error code 2
        // at once and no SDK call is made.
        if (interstitialVideoHandler != null && interstitialVideoHandler.isReady()) {
            interstitialVideoHandler.show();
        } else {
            callback.onAdError(2, "\u672a\u6210\u529f\u9884\u52a0\u8f7d", getAdvertCode());
        }
    }

    @Override
    public void reloadVideoAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        this.rewardLoadCallback = loadCallback;
        KitLogger.debug("mintegral reloadVideoAdvert");
        if (!checkConfig(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, loadCallback, null)) {
            return;
        }
        if (rewardVideoHandler != null) {
            rewardVideoHandler.load();
        } else {
            loadCallback.onAdvertLoadFailed(5, 0, "APPID \u4e3a\u7a7a", getAdvertCode());
        }
    }

    @Override
    public void showVideoAdvert(Activity activity, AdvertCallback callback) {
        this.rewardCallback = callback;
        KitLogger.debug("mintegral showVideoAdvert");
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            // The rewarded show passes a fixed "1" as its argument; a not-ready show uses error
            // code 0 here, unlike the code 2 in showInterstitialAdvert.
            rewardVideoHandler.show("1");
        } else {
            callback.onAdError(0, "\u672a\u6210\u529f\u9884\u52a0\u8f7d", getAdvertCode());
        }
    }

    /**
     * Requires appId, appKey and the unit id for the given format to be non-empty; on failure it
     * notifies whichever of the two callbacks is non-null with code 5 and an empty message. Any
     * other advertType counts as valid. Example: reloadVideoAdvert with rewardUnitId empty gets
     * false after one onAdvertLoadFailed(5, 0, "", "mintegral").
     */
    public boolean checkConfig(Yodo1OnlineConfigAgent.AdvertType advertType, AdvertLoadCallback loadCallback, AdvertCallback callback) {
        boolean valid = true;
        if (advertType == Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(interstitialUnitId)) {
                valid = false;
            }
        } else if (advertType == Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(rewardUnitId)) {
                valid = false;
            }
        }
        if (!valid) {
            if (loadCallback != null) {
                loadCallback.onAdvertLoadFailed(5, 0, "", getAdvertCode());
            }
            if (callback != null) {
                callback.onAdError(5, "", getAdvertCode());
            }
        }
        return valid;
    }

    @Override
    public String getAdvertCode() {
        return "mintegral";
    }
}
