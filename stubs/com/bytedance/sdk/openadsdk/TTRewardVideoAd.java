package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Toutiao SDK's reward video (the SDK, an ad service, can't be had here): a show
 * plays it through on the main looper: onAdShow, onVideoComplete, onRewardVerify, onAdClose. The
 * request named no reward, so the verified reward has no name and no amount.
 */
public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 0, "");
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verify, int amount, String name);

        void onSkippedVideo();
    }
}
