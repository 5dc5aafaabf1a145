/*
 * Callback for results of a show; both methods carry the network's code, so one callback object
 * can serve several adapters.
 */
package com.drateno.advert;

/**
 * What a show reports to the host. Events: 0 closed, 2 clicked, 3 banner load finished, 4 shown,
 * 5 rewarded. Errors: 5 config missing, 6 SDK failure, 0, 2 and 3 not shown.
 */
public interface AdvertCallback {

    void onEvent(int event, String advertCode);

    void onAdError(int code, String message, String advertCode);
}
