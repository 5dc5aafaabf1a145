package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.drateno.stubs.StandIn;

/**
 * Stand-in for the GDT SDK's express ad view (the SDK, an ad service, can't be had here).
 * render() reports onRenderSuccess, onADExposure, then onADClosed on the main looper; a click on
 * the view reports onADClicked.
 */
public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;
    private ADSize adSize;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeExpressADView.this.listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public void setAdSize(ADSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Nothing is drawn in this stub and onRenderFail is never reported, unlike the GDT SDK, which
     * renders the ad's content into this view.
     */
    public void render() {
        final NativeExpressADView view = this;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(view);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure(view);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClosed(view);
            }
        });
    }

    public void destroy() {
        setOnClickListener(null);
    }
}
