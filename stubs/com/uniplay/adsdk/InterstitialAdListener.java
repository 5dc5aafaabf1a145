package com.uniplay.adsdk;

/**
 * Stand-in for the Uniplay SDK's interstitial listener (the SDK can't be had here), in the SDK's
 * own short names: a() shown, b() loaded, c() closed, a(String) failed.
 */
public interface InterstitialAdListener {
    void a();

    void b();

    void c();

    void onInterstitialAdClick();

    void a(String message);
}
