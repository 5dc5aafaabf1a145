/*
 * Callback for results of a reload; each call is tagged with the network's code, so one listener
 * can serve every adapter.
 */
package com.drateno.advert;

/**
 * What a reload reports to the host. Codes: 5 config missing, 6 SDK failure; sdkCode is the
 * network's own code, 0 where it gives none.
 */
public interface AdvertLoadCallback {

    void onAdvertLoaded(String advertCode);

    void onAdvertLoadFailed(int code, int sdkCode, String message, String advertCode);
}
