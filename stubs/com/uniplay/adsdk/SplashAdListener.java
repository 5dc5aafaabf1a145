package com.uniplay.adsdk;

/**
 * Stand-in for the Uniplay SDK's splash listener (the SDK can't be had here), in the SDK's own
 * short names: a() clicked, b() gone, c() shown, a(String) failed.
 */
public interface SplashAdListener {
    void a();

    void b();

    void c();

    void a(String message);
}
