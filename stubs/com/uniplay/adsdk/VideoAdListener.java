package com.uniplay.adsdk;

/**
 * Stand-in for the Uniplay SDK's video listener (the SDK can't be had here), in the SDK's own
 * short names: a() ready, c() shown, b() closed, a(String) failed.
 */
public interface VideoAdListener {
    void a(int first, int second);

    void a();

    void b();

    void c();

    void onVideoAdComplete();

    void a(String message);
}
