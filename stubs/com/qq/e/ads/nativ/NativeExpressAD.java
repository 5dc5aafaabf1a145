package com.qq.e.ads.nativ;

import android.content.Context;

import com.drateno.stubs.StandIn;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GDT SDK's express ad loader (the SDK, an ad service, can't be had here).
 * loadAD(n) reports onADLoaded with n views of the given size later on the main looper, or onNoAD
 * with no active network.
 */
public class NativeExpressAD {

    private final Context context;
    private final ADSize adSize;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * No ad is fetched in this stub. It makes count empty views of the given size and keeps the
     * video option but never reads it, unlike the GDT SDK, which loads ads from its service.
     */
    public void loadAD(final int count) {
        final boolean online = StandIn.online(context);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    listener.onNoAD(new AdError(AdError.NO_NETWORK, StandIn.NO_NETWORK));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, adSize, listener));
                }
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
