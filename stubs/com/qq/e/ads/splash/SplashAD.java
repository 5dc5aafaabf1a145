package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateno.stubs.StandIn;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's splash (the SDK, an ad service, can't be had here). Constructing it
 * fetches and shows the splash: later on the main looper a full-size splash view stands in the
 * container (a click on it reports onADClicked), onADPresent and onADExposure follow, and after
 * fetchDelay milliseconds the view goes and onADDismissed is reported. With no active network
 * onNoAD is reported instead.
 */
public class SplashAD {

    /**
     * The ids are ignored and the splash view stays empty in this stub, unlike the GDT SDK, which
     * fetches and draws a splash ad for that position.
     */
    public SplashAD(Activity activity, final ViewGroup container, String appId, String posId,
                    final SplashADListener listener, final int fetchDelay) {
        if (!StandIn.online(activity)) {
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError(AdError.NO_NETWORK, StandIn.NO_NETWORK));
                }
            });
            return;
        }
        final FrameLayout splashView = new FrameLayout(activity);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
            }
        });
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                container.addView(splashView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                StandIn.postDelayed(fetchDelay, new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(splashView);
                        listener.onADDismissed();
                    }
                });
            }
        });
    }
}
