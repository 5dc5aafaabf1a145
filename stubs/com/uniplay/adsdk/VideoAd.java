package com.uniplay.adsdk;

import android.app.Activity;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Uniplay SDK's video (the SDK, an ad service, can't be had here), in the SDK's
 * own short names: k() is the one instance, a(activity, id, listener) registers, h() loads
 * (listener a(), or a(String) with no active network, later on the main looper), g() tells
 * whether a video is ready, i() plays it (listener c(), onVideoAdComplete(), b()).
 */
public class VideoAd {

    private static final VideoAd INSTANCE = new VideoAd();

    private Activity activity;
    private VideoAdListener listener;
    private boolean ready;

    public static VideoAd k() {
        return INSTANCE;
    }

    public VideoAd a(Activity activity, String adId, VideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        return this;
    }

    public void h() {
        final boolean online = StandIn.online(activity);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = online;
                if (online) {
                    listener.a();
                } else {
                    listener.a(StandIn.NO_NETWORK);
                }
            }
        });
    }

    public boolean g() {
        return ready;
    }

    public void i() {
        ready = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.c();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdComplete();
                listener.b();
            }
        });
    }
}
