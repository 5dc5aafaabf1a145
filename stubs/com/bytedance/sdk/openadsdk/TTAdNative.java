/*
 * Nothing is fetched in this stub: each load builds a new ad object on the spot and only checks
 * for an active network, whereas the real SDK requests the ad from its ad service.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Toutiao SDK's ad loader (the SDK, an ad service, can't be had here). Each load
 * reports its ad later on the main looper (the videos then as cached); before TTAdSdk.init, for
 * a request with no code id, or with no active network it reports onError.
 */
public class TTAdNative {

    private static final int ERROR_NOT_INITIALISED = 4000;
    private static final int ERROR_NO_CODE_ID = 4001;
    private static final int ERROR_NO_NETWORK = -2;

    private final Context context;
    private final TTAdManager manager;

    TTAdNative(Context context, TTAdManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
    }

    /**
     * Reports onError later and returns true where the request can't be made.
     */
    private boolean refused(AdSlot slot, final ErrorListener listener) {
        final int code;
        final String message;
        if (manager.config == null || TextUtils.isEmpty(manager.config.appId)) {
            code = ERROR_NOT_INITIALISED;
            message = "TTAdSdk is not initialised with an app id";
        } else if (TextUtils.isEmpty(slot.codeId)) {
            code = ERROR_NO_CODE_ID;
            message = "the ad slot has no code id";
        } else if (!StandIn.online(context)) {
            code = ERROR_NO_NETWORK;
            message = StandIn.NO_NETWORK;
        } else {
            return false;
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code, message);
            }
        });
        return true;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);

        /**
         * This stub never calls onTimeout, which the real SDK calls when a splash ad does not load
         * in time.
         */
        void onTimeout();
    }
}
