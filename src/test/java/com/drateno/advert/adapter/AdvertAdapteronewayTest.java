/*
 * Checks the Oneway adapter, which needs only a publish id per type. The interstitial becomes
 * ready only after a one-second delay, each show is followed by a fresh loaded, and a skipped
 * video gives no reward. The last test covers missing config, unloaded shows and offline loading.
 */
package com.drateno.advert.adapter;

import android.app.Activity;

import com.drateno.advert.Host;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdapteronewayTest {

    private final Host host = new Host();
    private final Activity activity = Host.activity();
    private final AdvertAdapteroneway adapter = new AdvertAdapteroneway();

    @Test
    public void interstitialIsReadyAfterItsDelayedInitAndShows() {
        Host.config("Platform_InterstitialAd", "{'Oneway':{'ad_oneway_publish_id':'publisher'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        // Nothing at 999 ms and loaded at 1000 ms: the delay is exactly one second after these
        // calls.
        Host.idleFor(999);
        assertTrue(host.heard.isEmpty());
        Host.idleFor(1);
        assertEquals(Arrays.asList("loaded"), host.heard);
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showInterstitialAdvert(activity, host);
        Host.idle();
        // The trailing loaded after close shows that another ad is loaded after the show without a
        // further reload call.
        assertEquals(Arrays.asList("loaded", "event 4", "event 0", "loaded"), host.heard);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        Host.config("Platform_VideoAd", "{'Oneway':{'ad_oneway_publish_id':'publisher'}}");
        adapter.initSDK(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 5", "event 0", "loaded"), host.heard);

        host.heard.clear();
        adapter.showVideoAdvert(activity, host);
        // Reads the private SDK listener by field name, so renaming that field breaks this test.
        OWRewardedAdListener sdkListener = ReflectionHelpers.getField(adapter, "rewardedAdListener");
        // Driven by hand without idling, a SKIPPED finish yields no reward event 5, while the
        // close still yields 0.
        sdkListener.onAdFinish("", OnewayAdCloseType.SKIPPED, "skipped");
        sdkListener.onAdClose("", OnewayAdCloseType.SKIPPED);
        assertEquals(Arrays.asList("event 0"), host.heard);
    }

    @Test
    public void missingIdUnloadedAdsAndNoNetworkAreReported() {
        // With no arguments every type is unset, so no publish id is found.
        Host.config();
        adapter.initSDK(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        adapter.showInterstitialAdvert(activity, host);
        adapter.showVideoAdvert(activity, host);
        String notCached = " The AD has not been cached successfully, try again later.";
        // The unloaded interstitial reports error 3 and the unloaded video error 2, both with the
        // same not-cached message.
        assertEquals(Arrays.asList("load failed 5 ", "load failed 5 ", "error 3" + notCached, "error 2" + notCached), host.heard);

        host.heard.clear();
        Host.config("Platform_VideoAd", "{'Oneway':{'ad_oneway_publish_id':'publisher'}}");
        adapter.initSDK(activity);
        // Offline is set before initVideoAdvert; the load failure message starts with "SDKError:
        // ".
        Host.offline(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertEquals(1, host.heard.size());
        assertTrue(host.heard.get(0), host.heard.get(0).matches("load failed 6 SDKError: .*network.*"));
    }
}
