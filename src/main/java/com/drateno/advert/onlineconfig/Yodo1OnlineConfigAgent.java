/*
 * Looks up one id per call. It fetches the type's whole JSON string from OnlineConfigManager by
 * the enum's name, parses it, then picks the network's object and the key. Nothing is cached, so a
 * changed config applies on the next call.
 */
package com.drateno.advert.onlineconfig;

import com.drateno.onlineconfig.OnlineConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad networks' ids from the online config. Each AdvertType's name is a config key whose
 * value is a JSON object mapping a network code to an object of that network's keys, e.g.
 * Platform_VideoAd = {"gdt":{"ad_gdt_app_id":"g-app","ad_gdt_video_id":"g-video"}}.
 */
public class Yodo1OnlineConfigAgent {

    public enum AdvertType {
        /**
         * The constant names are used verbatim as config keys, so renaming one changes which key
         * is read.
         */
        Platform_BannerAd, Platform_InterstitialAd, Platform_VideoAd, Platform_SplashAd
    }

    /**
     * The key's value for the network under the type, or "" where the type, the network or the key
     * is absent, or the config value is not JSON.
     */
    public static String getConfigValue(AdvertType type, String network, String key) {
        // With the "" default, an unset type fails to parse and lands in the catch below.
        String config = OnlineConfigManager.getInstance().getConfigValue(type.name(), "");
        try {
            JSONObject networkConfig = new JSONObject(config).optJSONObject(network);
            // optString also returns a non-string value, such as a number, in its string form.
            return networkConfig == null ? "" : networkConfig.optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
