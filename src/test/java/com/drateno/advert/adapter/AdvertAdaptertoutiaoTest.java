/*
 * Checks the Toutiao adapter, which serves only where SDK_INT is 28 or lower: full-screen video as
 * the interstitial, reward video, and a splash that replaces the window's content. Further tests
 * cover config gaps and offline loading, and show that at the default API 35 every load and show
 * fails as if unconfigured. onApi28 lowers SDK_INT before it sets the config and calls initSDK.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.drateno.advert.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdaptertoutiaoTest {

    private final Host host = new Host();
    private final Activity activity = Host.activity();
    private final AdvertAdaptertoutiao adapter = new AdvertAdaptertoutiao();

    /**
     * Toutiao serves devices up to API 28; Robolectric restores SDK_INT after each test.
     */
    private void onApi28(String... config) {
        // Set before initSDK and the loads, which are the calls the API 35 test sees fail.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        Host.config(config);
        adapter.initSDK(activity);
    }

    @Test
    public void fullScreenVideoLoadsShowsAndCloses() {
        onApi28("Platform_InterstitialAd", "{'Toutiao':{'ad_toutiao_appid':'app','ad_toutiao_fullscreenvideo_id':'full'}}");
        adapter.initInterstitialAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idle();
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showInterstitialAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 0"), host.heard);
    }

    @Test
    public void rewardVideoIsLoadedOnceCachedAndRewards() {
        onApi28("Platform_VideoAd", "{'Toutiao':{'ad_toutiao_appid':'app','ad_toutiao_video_id':'video'}}");
        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, host);
        // After one task loaded is already heard but the video is not yet loaded, so
        // onAdvertLoaded arrives before the video can be shown.
        Host.runOne();
        assertEquals(Collections.singletonList("loaded"), host.heard);
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        Host.idle();
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 5", "event 0"), host.heard);
    }

    @Test
    public void splashReplacesTheWindowContentUntilTimeOver() {
        onApi28("Platform_SplashAd", "{'Toutiao':{'ad_toutiao_appid':'app','ad_toutiao_splash_id':'splash'}}");
        adapter.showSplashAdvert(activity, host);
        Host.idle();
        // The splash is the decor view's only child, so android.R.id.content has left the window
        // and findViewById returns null.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(1, decor.getChildCount());
        assertNull(activity.findViewById(android.R.id.content));
        assertEquals(Collections.singletonList("event 4"), host.heard);
        // No show time is configured, so the splash closes within the 3000 ms that this idle
        // allows.
        Host.idleFor(3000);
        assertEquals(Arrays.asList("event 4", "event 0"), host.heard);
    }

    @Test
    public void missingIdsUnloadedAdsAndNoNetworkAreReported() {
        onApi28("Platform_InterstitialAd", "{'Toutiao':{'ad_toutiao_appid':'app'}}");
        adapter.initInterstitialAdvert(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        adapter.showInterstitialAdvert(activity, host);
        adapter.showVideoAdvert(activity, host);
        adapter.showSplashAdvert(activity, host);
        // The interstitial failure message is a single space (hence two spaces), while the video's
        // message is empty. Both unloaded shows report error 2 with the SDK's message, and the
        // splash without a splash id reports error 0.
        assertEquals(Arrays.asList("load failed 5  ", "load failed 5 ", "error 2 未成功预加载", "error 2 未成功预加载",
                "error 0 splash_id is null"), host.heard);

        host.heard.clear();
        // initSDK is not called again, yet the video loads once online, so the app id set here is
        // picked up without it.
        Host.config("Platform_VideoAd", "{'Toutiao':{'ad_toutiao_appid':'app','ad_toutiao_video_id':'video'}}");
        adapter.initVideoAdvert(activity);
        Host.offline(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertEquals(1, host.heard.size());
        assertTrue(host.heard.get(0), host.heard.get(0).matches("load failed 6 .*network.*"));
        // Back online, the same adapter loads on a plain reload; the network failure left it
        // usable.
        Host.online(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertEquals("loaded", host.heard.get(1));
    }

    @Test
    public void noAppIdIsReportedAsMissingConfig() {
        // Both types have their ids but no app id.
        onApi28("Platform_InterstitialAd", "{'Toutiao':{'ad_toutiao_fullscreenvideo_id':'full'}}",
                "Platform_VideoAd", "{'Toutiao':{'ad_toutiao_video_id':'video'}}");
        adapter.initInterstitialAdvert(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        // A missing app id gives the same results as a missing id.
        assertEquals(Arrays.asList("load failed 5  ", "load failed 5 "), host.heard);
    }

    @Test
    public void onApi35NothingIsInitialisedOrShown() {
        // The interstitial config is complete, yet at API 35 its reload still fails with 5, and
        // the splash reports a null splash id.
        Host.config("Platform_InterstitialAd", "{'Toutiao':{'ad_toutiao_appid':'app','ad_toutiao_fullscreenvideo_id':'full'}}",
                "Platform_VideoAd", "{'Toutiao':{'ad_toutiao_video_id':'video'}}",
                "Platform_SplashAd", "{'Toutiao':{'ad_toutiao_splash_id':'splash'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        adapter.showSplashAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("load failed 5  ", "load failed 5 ", "error 0 splash_id is null"), host.heard);
    }
}
