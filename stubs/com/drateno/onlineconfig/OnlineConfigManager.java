package com.drateno.onlineconfig;

/**
 * Stand-in for the online configuration service, which can't be had here: every key is answered
 * with the Java system property of that name, or the default where it is unset.
 */
public class OnlineConfigManager {

    private static final OnlineConfigManager INSTANCE = new OnlineConfigManager();

    public static OnlineConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
