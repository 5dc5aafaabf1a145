package com.uniplay.adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Uniplay SDK's splash view (the SDK, an ad service, can't be had here).
 * Constructing it shows it: later on the main looper it stands in the container (listener c()),
 * and three seconds after it goes (listener b()); a click on it reports a(). With no active
 * network listener a(String) reports the failure instead.
 */
public class SplashAdView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000;

    /**
     * The ad id is ignored and the view stays empty in this stub, unlike the Uniplay SDK, which
     * shows a fetched splash ad.
     */
    public SplashAdView(Activity activity, final ViewGroup container, String adId, final SplashAdListener listener) {
        super(activity);
        final SplashAdView splashView = this;
        if (!StandIn.online(activity)) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.a(StandIn.NO_NETWORK);
                }
            });
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.a();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                container.addView(splashView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.c();
                StandIn.postDelayed(SHOW_MILLIS, new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(splashView);
                        listener.b();
                    }
                });
            }
        });
    }
}
