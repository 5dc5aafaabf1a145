package com.mintegral.msdk.out;

import android.content.Context;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Mintegral SDK's reward video handler (the SDK, an ad service, can't be had
 * here). load() reports onLoadSuccess and onVideoLoadSuccess later on the main looper, and the ad
 * is then ready; before the SDK's init or with no active network it reports onVideoLoadFail.
 * show(rewardId) plays a ready ad through: onAdShow, onVideoComplete, onAdClose with the reward.
 */
public class MTGRewardVideoHandler {

    private final Context context;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String refusal = MIntegralSDKFactory.getMIntegralSDK().loadRefusal(context);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (refusal != null) {
                    listener.onVideoLoadFail(refusal);
                    return;
                }
                listener.onLoadSuccess(unitId);
                ready = true;
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final String rewardId) {
        ready = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(unitId);
                listener.onAdClose(true, rewardId, 1);
            }
        });
    }
}
