package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;

import com.drateno.stubs.StandIn;
import com.mintegral.msdk.out.MIntegralSDKFactory;

/**
 * Stand-in for the Mintegral SDK's interstitial video handler (the SDK, an ad service, can't be
 * had here). load() reports onLoadSuccess and onVideoLoadSuccess later on the main looper, and the
 * ad is then ready; before the SDK's init or with no active network it reports onVideoLoadFail.
 * show() plays a ready ad through: onAdShow, onVideoComplete, onAdClose.
 */
public class MTGInterstitialVideoHandler {

    private final Context context;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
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

    public void show() {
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
                listener.onAdClose(true);
            }
        });
    }
}
