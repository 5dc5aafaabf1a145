/*
 * Bridges the Oneway ad SDK into the AdvertAdapter contract for interstitial and rewarded ads.
 * initSDK reads a publish id from online config and, when one is found, initialises and configures
 * the SDK. The per-format init methods register listeners with the SDK's static ad classes. The
 * reload methods only store the load callback and check the publish id, while load results arrive
 * through the listeners, which forward SDK events to whichever callback was stored last.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.drateno.advert.AdvertAdapter;
import com.drateno.advert.AdvertCallback;
import com.drateno.advert.AdvertLoadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.sdk.kit.KitLogger;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * oneway适配器
 */
public class AdvertAdapteroneway extends AdvertAdapter {
    /**
     * Static, so the value set by initSDK is shared by every instance of this adapter; it starts
     * empty, so the isLoaded checks return false until initSDK finds an id.
     */
    private static String publishId = "";

    /**
     * Each is overwritten on every reload or show call for its format and read by the listeners.
     */
    private AdvertLoadCallback interstitialLoadCallback;
    private AdvertCallback interstitialCallback;
    private AdvertLoadCallback rewardLoadCallback;
    private AdvertCallback rewardCallback;

    /**
     * onAdReady and onSdkError both report to the rewarded load callback; onSdkError sends code 6
     * with the error name and message joined into one string.
     */
    private OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {

        @Override
        public void onAdShow(String tag) {
            KitLogger.debug("Oneway RewardedAd onAdShow");
            if (rewardCallback != null) {
                rewardCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onAdClick(String tag) {
            KitLogger.debug("Oneway RewardedAd onAdClick");
            if (rewardCallback != null) {
                rewardCallback.onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
            KitLogger.debug("Oneway RewardedAd onAdClose " + tag);
            if (rewardCallback != null) {
                rewardCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String message) {
            KitLogger.debug("Oneway RewardedAd onAdFinish : " + tag + " type: " + onewayAdCloseType.name() + "  " + message);
            // Event 5 is sent only when the finish type is COMPLETED, so any other finish type
            // ends without it.
            if (rewardCallback != null && onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                rewardCallback.onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void onAdReady() {
            KitLogger.debug("Oneway RewardedAd onAdReady");
            if (rewardLoadCallback != null) {
                rewardLoadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String message) {
            KitLogger.debug("Oneway RewardedAd onSdkError, onewaySdkError: " + onewaySdkError + ", message: " + message);
            if (rewardLoadCallback != null) {
                rewardLoadCallback.onAdvertLoadFailed(6, 0, "SDKError: " + onewaySdkError.name() + ", " + message, getAdvertCode());
            }
        }
    };

    private OWInterstitialAdListener interstitialAdListener = new OWInterstitialAdListener() {

        @Override
        public void onAdShow(String tag) {
            KitLogger.debug("Oneway InterstitialAd onAdShow, tag: " + tag);
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onAdClick(String tag) {
            KitLogger.debug("Oneway InterstitialAd onAdClick, tag:" + tag);
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
            KitLogger.debug("Oneway InterstitialAd onAdClose, tag:" + tag + ", onewayVideoCloseType: " + onewayAdCloseType.name());
            if (interstitialCallback != null) {
                interstitialCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String message) {
            // Interstitial finish is only logged; closing is reported through onAdClose instead.
            KitLogger.debug("Oneway InterstitialAd onAdFinish, s:" + tag + ", onewayAdCloseType: " + onewayAdCloseType + ", s1" + message);
        }

        @Override
        public void onAdReady() {
            KitLogger.debug("Oneway InterstitialAd onAdReady");
            if (interstitialLoadCallback != null) {
                interstitialLoadCallback.onAdvertLoaded(getAdvertCode());
            }
        }

        @Override
        public void onSdkError(OnewaySdkError onewaySdkError, String message) {
            KitLogger.debug("Oneway InterstitialAd onSdkError, onewaySdkError: " + onewaySdkError.name() + ", message:" + message);
            if (interstitialLoadCallback != null) {
                interstitialLoadCallback.onAdvertLoadFailed(6, 0, "SDKError: " + onewaySdkError.name() + ", " + message, getAdvertCode());
            }
        }
    };


    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void initSDK(Activity activity) {
        // The rewarded-ad config is read first, and the interstitial config is read only as a
        // fallback when that value is empty.
        publishId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, "Oneway", "ad_oneway_publish_id");
        if (TextUtils.isEmpty(publishId)) {
            publishId = Yodo1OnlineConfigAgent.getConfigValue(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, "Oneway", "ad_oneway_publish_id");
        }
        if (TextUtils.isEmpty(publishId)) {
            KitLogger.debug("Oneway PUBLISH_ID is null");
            return;
        }
        // init runs before configure with the publish id; an empty id skips both and leaves the
        // SDK uninitialised.
        OnewaySdk.init(activity);
        OnewaySdk.configure(activity, publishId);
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
        // Interstitial listener registration waits 1000 ms on a Handler bound to the calling
        // thread's Looper, so this must be called on a thread that has one; rewarded registration
        // happens at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OWInterstitialAd.init(activity, interstitialAdListener);
            }
        }, 1000L);
    }

    @Override
    public void initVideoAdvert(Activity activity) {
        OWRewardedAd.init(activity, rewardedAdListener);
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        // Both isLoaded checks combine the static publishId with the SDK's static ready state and
        // use no per-instance field.
        return !TextUtils.isEmpty(publishId) && OWInterstitialAd.isReady();
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return !TextUtils.isEmpty(publishId) && OWRewardedAd.isReady();
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        this.interstitialLoadCallback = loadCallback;
        // Only validates publishId; the load result comes later through onAdReady or onSdkError on
        // the stored callback.
        checkPublishId(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, loadCallback, null);
    }

    @Override
    public void showInterstitialAdvert(Activity activity, AdvertCallback callback) {
        this.interstitialCallback = callback;
        if (interstitialAdvertIsLoaded(activity)) {
            OWInterstitialAd.show(activity);
        } else {
            // A not-ready interstitial show reports code 3, while showVideoAdvert uses code 2 for
            // the same case.
            interstitialCallback.onAdError(3, "The AD has not been cached successfully, try again later.", getAdvertCode());
        }
    }

    @Override
    public void reloadVideoAdvert(Activity activity, AdvertLoadCallback loadCallback) {
        this.rewardLoadCallback = loadCallback;
        checkPublishId(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, loadCallback, null);
    }

    @Override
    public void showVideoAdvert(Activity activity, AdvertCallback callback) {
        this.rewardCallback = callback;
        if (videoAdvertIsLoaded(activity)) {
            OWRewardedAd.show(activity);
        } else {
            callback.onAdError(2, "The AD has not been cached successfully, try again later.", getAdvertCode());
        }
    }

    /**
     * Returns false and notifies non-null callbacks with code 5 and an empty message when
     * publishId is empty. advertType is never read, so both formats share this single check.
     */
    public boolean checkPublishId(Yodo1OnlineConfigAgent.AdvertType advertType, AdvertLoadCallback loadCallback, AdvertCallback callback) {
        boolean valid = true;
        if (TextUtils.isEmpty(publishId)) {
            valid = false;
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
        return "Oneway";
    }
}
