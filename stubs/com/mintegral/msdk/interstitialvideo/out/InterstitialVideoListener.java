package com.mintegral.msdk.interstitialvideo.out;

/**
 * Stand-in for the Mintegral SDK's interstitial video listener (the SDK can't be had here).
 */
public interface InterstitialVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onShowFail(String errorMsg);

    void onAdClose(boolean isCompleteView);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);

    void onVideoAdClicked(String unitId);
}
