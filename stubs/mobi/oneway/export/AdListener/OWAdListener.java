package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Stand-in (the Oneway SDK can't be had here): what the interstitial and rewarded listeners share.
 */
public interface OWAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdFinish(String tag, OnewayAdCloseType closeType, String message);

    void onAdClose(String tag, OnewayAdCloseType closeType);

    void onSdkError(OnewaySdkError error, String message);
}
