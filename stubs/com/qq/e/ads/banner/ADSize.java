package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT SDK's banner size (the SDK can't be had here).
 */
public enum ADSize {
    BANNER
}
