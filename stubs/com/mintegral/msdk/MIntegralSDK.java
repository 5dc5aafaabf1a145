package com.mintegral.msdk;

import android.content.Context;

import com.drateno.stubs.StandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mintegral SDK's entry point (the SDK, an ad service, can't be had here): it
 * keeps the app id and key given to init, and its ad handlers load only once it has them.
 */
public class MIntegralSDK {

    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    private Map<String, String> configuration;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        this.configuration = new HashMap<>(configuration);
    }

    /**
     * Why a load can't be made now, or null when it can.
     */
    public String loadRefusal(Context context) {
        if (configuration == null) {
            return "the SDK is not initialised";
        }
        return StandIn.online(context) ? null : StandIn.NO_NETWORK;
    }
}
