/*
 * Checks the gdt adapter's callbacks and state for banner, interstitial, reward video and splash,
 * plus missing-config and offline failures. Each test sets config through Host before the calls
 * that read it, drives the adapter, and compares host.heard with an exact expected list. Each test
 * gets a fresh activity and adapter from the field initialisers. Where a test idles the looper
 * decides when results arrive, so the idle points are part of what each test checks.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drateno.advert.Host;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdaptergdtTest {

    private final Host host = new Host();
    private final Activity activity = Host.activity();
    private final AdvertAdaptergdt adapter = new AdvertAdaptergdt();
    /**
     * Fetched once; banners and the splash are added to this view, so its child count tells
     * whether something is shown.
     */
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    private void bannerConfig() {
        Host.config("Platform_BannerAd", "{'gdt':{'ad_gdt_app_id':'app','ad_gdt_banner_id':'banner'}}");
        adapter.initSDK(activity);
    }

    private int bannerGravity() {
        // Exactly one child, so a second showBanner moved the view instead of adding it again.
        assertEquals(1, content.getChildCount());
        return ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).gravity;
    }

    @Test
    public void bannerIsShownMovedHiddenAndBuiltAgain() {
        bannerConfig();
        adapter.loadBanner(activity);
        Host.idle();
        // True only after the idle has run the load.
        assertTrue(adapter.isAdReady());

        adapter.showBanner(activity, host);
        assertEquals(Collections.singletonList("event 4"), host.heard);
        // With no setBannerAlign call, the banner sits bottom centre, align 34.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bannerGravity());
        View banner = content.getChildAt(0);
        // 9 = 8 top + 1 left.
        adapter.setBannerAlign(activity, 9);
        adapter.showBanner(activity, host);
        assertEquals(Gravity.TOP | Gravity.LEFT, bannerGravity());

        adapter.hideBanner(activity);
        assertNull(banner.getParent());

        // After destroy, a new load must build a fresh view, which assertNotSame checks below.
        adapter.destroyBanner(activity);
        adapter.loadBanner(activity);
        Host.idle();
        adapter.showBanner(activity, host);
        assertNotSame(banner, content.getChildAt(0));
    }

    @Test
    public void bannerReportsErrorUntilItsAdArrives() {
        bannerConfig();
        adapter.loadBanner(activity);
        // Showing before the load has run gives error 0 with an empty message; the load's event 3
        // then reaches that same callback on idle.
        adapter.showBanner(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("error 0 ", "event 3"), host.heard);

        // A new adapter, so the first adapter's loaded banner cannot count here.
        AdvertAdaptergdt offlineAdapter = new AdvertAdaptergdt();
        Host.offline(activity);
        offlineAdapter.loadBanner(activity);
        Host.idle();
        assertFalse(offlineAdapter.isAdReady());
        offlineAdapter.showBanner(activity, host);
        // The message comes from the SDK, so only the word network is matched.
        assertTrue(host.heard.get(2), host.heard.get(2).matches("error 0 .*network.*"));
        // Still empty: the first adapter's early show failed, and the offline adapter added
        // nothing.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        Host.config("Platform_InterstitialAd", "{'gdt':{'ad_gdt_app_id':'app','ad_gdt_interstitial_id':'inter'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idle();
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));

        adapter.showInterstitialAdvert(activity, host);
        Host.idle();
        // All three arrive after one idle: loaded from the reload, then 4 shown and 0 closed from
        // the show.
        assertEquals(Arrays.asList("loaded", "event 4", "event 0"), host.heard);

        // Showing from inside onAdvertLoaded checks that a show is accepted while the load result
        // is still being delivered; the show's events go to host, not to this anonymous Host.
        adapter.reloadInterstitialAdvert(activity, new Host() {
            @Override
            public void onAdvertLoaded(String advertCode) {
                adapter.showInterstitialAdvert(activity, host);
            }
        });
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 0", "event 4", "event 0"), host.heard);
    }

    private void loadVideo() {
        Host.config("Platform_VideoAd", "{'gdt':{'ad_gdt_app_id':'app','ad_gdt_video_id':'video'}}");
        adapter.initSDK(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, host);
        // After the first posted task the video is not yet loaded; the rest of the queue makes it
        // loaded.
        Host.runOne();
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        Host.idle();
        assertTrue(adapter.videoAdvertIsLoaded(activity));
    }

    @Test
    public void rewardVideoLoadsOnceCachedAndRewards() {
        loadVideo();
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        // Reward event 5 comes between shown (4) and closed (0).
        assertEquals(Arrays.asList("loaded", "event 4", "event 5", "event 0"), host.heard);
    }

    @Test
    public void rewardVideoErrorWhileShownReachesTheShowCallback() {
        loadVideo();
        adapter.showVideoAdvert(activity, host);
        // Reads the adapter's private SDK listener by field name, so renaming that field breaks
        // this test; calling onError directly stands for an SDK failure during a show.
        RewardVideoADListener sdkListener = ReflectionHelpers.getField(adapter, "rewardVideoADListener");
        sdkListener.onError(new AdError(5002, "video failed"));
        // The SDK's code 5002 is not passed on; the host hears code 6 with the SDK's message.
        assertEquals(Arrays.asList("loaded", "error 6 video failed"), host.heard);
    }

    @Test
    public void rewardVideoShowsOnceAndExpires() {
        loadVideo();
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        host.heard.clear();
        // A video already shown cannot be shown again: one error 2 and nothing else.
        adapter.showVideoAdvert(activity, host);
        assertEquals(1, host.heard.size());
        assertTrue(host.heard.get(0).startsWith("error 2 "));

        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        // 29 min 59 s after the reload the next show fails with error 2, so the cached video
        // counts as expired by then.
        Host.idleFor(30 * 60 * 1000 - 1000);
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        // Heard so far: error 2 from the repeated show, loaded from the reload, and error 2 from
        // the show of the expired video.
        assertEquals(3, host.heard.size());
        assertTrue(host.heard.get(2).startsWith("error 2 "));
    }

    /**
     * The splash must be on the content view after the first idle and must be gone, with event 0,
     * exactly millis later.
     */
    private void splashEndsAfter(String showTime, long millis) {
        Host.config("Platform_SplashAd", "{'gdt':{'ad_gdt_app_id':'app','ad_gdt_splash_id':'splash'}}",
                "Platform_SplashAdShowTime", showTime);
        adapter.showSplashAdvert(activity, host);
        Host.idle();
        assertEquals(Collections.singletonList("event 4"), host.heard);
        assertEquals(1, content.getChildCount());
        // One millisecond short the splash is still shown; the last millisecond closes it and
        // removes the view, which pins the exact time.
        Host.idleFor(millis - 1);
        assertEquals(1, host.heard.size());
        Host.idleFor(1);
        assertEquals(Arrays.asList("event 4", "event 0"), host.heard);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void splashShowsForTheConfiguredTime() {
        splashEndsAfter("2", 2000);
    }

    @Test
    public void splashWithoutItsOwnAppIdLeavesTheOtherFormatsTheirs() {
        // The splash type has a splash id but no app id, while the interstitial type has both.
        Host.config("Platform_InterstitialAd", "{'gdt':{'ad_gdt_app_id':'app','ad_gdt_interstitial_id':'inter'}}",
                "Platform_SplashAd", "{'gdt':{'ad_gdt_splash_id':'splash'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        adapter.showSplashAdvert(activity, host);
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idle();
        // The splash reports error 5 with an empty message, yet the interstitial still loads with
        // its own type's app id, so each type's ids are read separately.
        assertEquals(Arrays.asList("error 5 ", "loaded"), host.heard);
    }

    @Test
    public void splashShowTimeThatIsNoNumberFallsBackToThreeSeconds() {
        // A show time that is not a number gives the 3000 ms default.
        splashEndsAfter("two", 3000);
    }

    @Test
    public void missingIdsUnloadedAdsAndNoNetworkAreReported() {
        // The interstitial type has an app id but no interstitial id; video, banner and splash are
        // unset.
        Host.config("Platform_InterstitialAd", "{'gdt':{'ad_gdt_app_id':'app'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        adapter.loadBanner(activity);
        adapter.showBanner(activity, host);
        adapter.showSplashAdvert(activity, host);
        adapter.showInterstitialAdvert(activity, host);
        adapter.showVideoAdvert(activity, host);
        // One entry per call, in order: both reloads fail with 5, the banner and splash shows
        // report error 5, the unloaded interstitial reports error 3 with the not-cached message,
        // and the unloaded video reports error 2 with the SDK's own message.
        assertEquals(Arrays.asList("load failed 5 ", "load failed 5 ", "error 5 ", "error 5 ",
                "error 3 The AD has not been cached successfully, try again later.", "error 2 成功加载广告后再进行广告展示"), host.heard);

        host.heard.clear();
        Host.config("Platform_InterstitialAd", "{'gdt':{'ad_gdt_app_id':'app','ad_gdt_interstitial_id':'inter'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        // Offline after init, so the failure comes from the SDK's load as code 6, and the
        // interstitial stays unloaded.
        Host.offline(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idle();
        assertEquals(1, host.heard.size());
        assertTrue(host.heard.get(0), host.heard.get(0).matches("load failed 6 .*network.*"));
        assertFalse(adapter.interstitialAdvertIsLoaded(activity));
    }
}
