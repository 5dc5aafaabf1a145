/*
 * Drives AdvertAdapteruniplay under Robolectric. Host gives the activity and the per-type ad
 * config, and it also acts as the listener whose heard list records each callback in order. Each
 * test sets config, initialises, then requests or shows an ad. It lets queued work run with
 * Host.idle and then compares heard with the expected sequence. Host.idleFor moves time on to pin
 * down the minute between reloads and the three-second splash.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.drateno.advert.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdapteruniplayTest {

    /**
     * JUnit makes a new instance of this class for every test method, so each test gets its own
     * host, heard list and adapter, and entries never carry over between tests.
     */
    private final Host host = new Host();
    private final Activity activity = Host.activity();
    private final AdvertAdapteruniplay adapter = new AdvertAdapteruniplay();

    private void loadInterstitial() {
        // Nests the interstitial id under the network name 'Uniplay' inside the
        // Platform_InterstitialAd value, the same type, network, key shape that the config agent
        // test reads; config comes first, then init, then the request.
        Host.config("Platform_InterstitialAd", "{'Uniplay':{'ad_uniplay_interstitial_id':'inter'}}");
        adapter.initInterstitialAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        loadInterstitial();
        Host.idle();
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showInterstitialAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 0"), host.heard);
    }

    @Test
    public void interstitialReloadsWaitForThePendingOneThenAMinute() {
        loadInterstitial();
        // A second request while the first is still pending must not start another load: after
        // idling, heard holds a single 'loaded'.
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idle();
        assertEquals(Collections.singletonList("loaded"), host.heard);
        adapter.showInterstitialAdvert(activity, host);
        Host.idle();
        // A reload after a show must wait: heard stays at three entries through 59,999 ms and
        // gains the fourth 'loaded' only at 59,999 + 1 = 60,000 ms, the minute of the test name.
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idleFor(59_999);
        assertEquals(3, host.heard.size());
        Host.idleFor(1);
        assertEquals(Arrays.asList("loaded", "event 4", "event 0", "loaded"), host.heard);
    }

    @Test
    public void interstitialReloadsAgainAfterAFailedLoad() {
        Host.offline(activity);
        loadInterstitial();
        Host.idle();
        // The network returns before the next request, so only the earlier load fails; the reload
        // must then load within the 60,000 ms idled below.
        Host.online(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idleFor(60_000);
        assertEquals(2, host.heard.size());
        // The entry doubles as the assertion message, so a failure prints it; the pattern requires
        // code 6 and the word network in the text.
        assertTrue(host.heard.get(0), host.heard.get(0).matches("load failed 6 .*network.*"));
        assertEquals("loaded", host.heard.get(1));
    }

    @Test
    public void videoLoadsShowsRewardsAndCloses() {
        Host.config("Platform_VideoAd", "{'Uniplay':{'ad_uniplay_video_id':'video'}}");
        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        // Unlike the interstitial, the video sequence must add event 5 between event 4 and event
        // 0.
        assertEquals(Arrays.asList("loaded", "event 4", "event 5", "event 0"), host.heard);
    }

    @Test
    public void splashShowsThenGoes() {
        Host.config("Platform_SplashAd", "{'Uniplay':{'ad_uniplay_splash_id':'splash'}}");
        adapter.showSplashAdvert(activity, host);
        Host.idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one child means the splash view sits directly in the content frame, which must
        // have been empty before the show.
        assertEquals(1, content.getChildCount());
        assertEquals(Collections.singletonList("event 4"), host.heard);
        Host.idleFor(3000);
        assertEquals(0, content.getChildCount());
        assertEquals(Arrays.asList("event 4", "event 0"), host.heard);
    }

    @Test
    public void missingIdsUnloadedAdsAndNoNetworkAreReported() {
        // With every id missing and no Host.idle before the assertion, all four reports must be
        // made during the calls themselves, in call order.
        Host.config();
        adapter.initInterstitialAdvert(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        adapter.showInterstitialAdvert(activity, host);
        adapter.showSplashAdvert(activity, host);
        // Entries ending in a space carry no text after their code; the interstitial show gives
        // the same not-cached text as the failed video load below.
        assertEquals(Arrays.asList("load failed 5 ", "load failed 5 ",
                "error 3 The AD has not been cached successfully, try again later.", "error 5 "), host.heard);

        // Clearing heard lets the second part count its entries from zero.
        host.heard.clear();
        Host.config("Platform_VideoAd", "{'Uniplay':{'ad_uniplay_video_id':'video'}}");
        adapter.initVideoAdvert(activity);
        Host.offline(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        // No idle follows the show, so its not-cached error must be reported during the call,
        // after the load failure delivered by the idle above.
        adapter.showVideoAdvert(activity, host);
        assertEquals(2, host.heard.size());
        assertTrue(host.heard.get(0), host.heard.get(0).matches("load failed 6 .*network.*"));
        assertEquals("error 3 The AD has not been cached successfully, try again later.", host.heard.get(1));
    }
}
