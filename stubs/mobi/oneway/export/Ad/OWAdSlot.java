package mobi.oneway.export.Ad;

import android.app.Activity;
import android.text.TextUtils;

import com.drateno.stubs.StandIn;

import mobi.oneway.export.AdListener.OWAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Stand-in (the Oneway SDK can't be had here): one ad format's state. init starts a load that
 * reports onAdReady later on the main looper, or onSdkError without a configured publish id or an
 * active network. A show plays the ready ad through (onAdShow, onAdFinish, onAdClose), then the
 * next ad loads.
 */
final class OWAdSlot {

    private static final String TAG = "";

    private Activity activity;
    private OWAdListener listener;
    private boolean ready;

    void init(Activity activity, OWAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        ready = false;
        load();
    }

    boolean isReady() {
        return ready;
    }

    void show(Activity activity) {
        ready = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TAG);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFinish(TAG, OnewayAdCloseType.COMPLETED, "");
                listener.onAdClose(TAG, OnewayAdCloseType.COMPLETED);
                load();
            }
        });
    }

    private void load() {
        final boolean configured = OnewaySdk.context != null && !TextUtils.isEmpty(OnewaySdk.publishId);
        final boolean online = StandIn.online(activity);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!configured) {
                    listener.onSdkError(OnewaySdkError.NOT_CONFIGURED, "the SDK has no publish id");
                } else if (!online) {
                    listener.onSdkError(OnewaySdkError.NETWORK_ERROR, StandIn.NO_NETWORK);
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }
}
