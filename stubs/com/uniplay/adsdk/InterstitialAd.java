package com.uniplay.adsdk;

import android.app.Activity;
import android.content.Context;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Uniplay SDK's interstitial (the SDK, an ad service, can't be had here), in the
 * SDK's own short names: a(listener) sets the listener, b() loads (listener b(), or a(String) with
 * no active network, later on the main looper), a() tells whether an ad is ready, a(activity)
 * shows it (listener a(), then c()).
 */
public class InterstitialAd {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adId) {
        this.context = context;
    }

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void b() {
        final boolean online = StandIn.online(context);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = online;
                if (online) {
                    listener.b();
                } else {
                    listener.a(StandIn.NO_NETWORK);
                }
            }
        });
    }

    public boolean a() {
        return ready;
    }

    public void a(Activity activity) {
        ready = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.c();
            }
        });
    }
}
