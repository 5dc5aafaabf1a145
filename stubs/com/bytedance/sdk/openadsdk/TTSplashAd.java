package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the Toutiao SDK's splash (the SDK, an ad service, can't be had here). Once its
 * interaction listener is set, onAdShow follows on the main looper and onAdTimeOver three seconds
 * later; a click on its view reports onAdClicked.
 */
public class TTSplashAd {

    private static final long SHOW_MILLIS = 3000;
    private static final int INTERACTION_TYPE_BROWSER = 2;

    private final FrameLayout splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClicked(view, INTERACTION_TYPE_BROWSER);
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, INTERACTION_TYPE_BROWSER);
                StandIn.postDelayed(SHOW_MILLIS, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                });
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
