package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Toutiao SDK's ad manager (the SDK can't be had here).
 */
public class TTAdManager {

    TTAdConfig config;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, this);
    }
}
