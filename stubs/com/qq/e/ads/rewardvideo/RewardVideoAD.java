package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;

import com.drateno.stubs.StandIn;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's reward video (the SDK, an ad service, can't be had here). loadAD
 * reports onADLoad then onVideoCached later on the main looper, or onError with no active network;
 * a loaded ad expires 30 minutes after its load. showAD plays it through: onADShow, onADExpose,
 * onReward, onVideoComplete, onADClose; it then has been shown.
 */
public class RewardVideoAD {

    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Context context;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Nothing is fetched in this stub and the ids are ignored, so the result depends only on
     * connectivity, unlike the GDT SDK, which requests a video for that position from its service.
     */
    public void loadAD() {
        if (!StandIn.online(context)) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new AdError(AdError.NO_NETWORK, StandIn.NO_NETWORK));
                }
            });
            return;
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
                shown = false;
                listener.onADLoad();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onReward();
                listener.onVideoComplete();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        });
    }
}
