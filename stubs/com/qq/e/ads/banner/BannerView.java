package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.drateno.stubs.StandIn;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT SDK's banner view (the SDK, an ad service, can't be had here). loadAD
 * reports onADReceiv later on the main looper, or onNoAD with no active network, and loads again
 * every refresh interval until destroyed.
 */
public class BannerView extends FrameLayout {

    private int refreshSeconds;
    private AbstractBannerADListener listener;
    private boolean destroyed;

    /**
     * The size and both ids are ignored in this stub, and the view stays an empty frame, unlike
     * the GDT SDK, whose banner fetches and shows an ad.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final boolean online = StandIn.online(getContext());
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (online) {
                    listener.onADReceiv();
                } else {
                    listener.onNoAD(new AdError(AdError.NO_NETWORK, StandIn.NO_NETWORK));
                }
                if (refreshSeconds > 0) {
                    StandIn.postDelayed(refreshSeconds * 1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (!destroyed) {
                                loadAD();
                            }
                        }
                    });
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
