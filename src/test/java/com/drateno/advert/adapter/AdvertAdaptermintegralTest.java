/*
 * Checks the mintegral adapter: interstitial video and reward video each go from loaded to shown
 * to closed, with the reward in between for video. Then it checks the reports for missing config,
 * unloaded shows and offline loading. Each type's config holds an app id and an app key beside the
 * unit id.
 */
package com.drateno.advert.adapter;

import android.app.Activity;

import com.drateno.advert.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertAdaptermintegralTest {

    private final Host host = new Host();
    private final Activity activity = Host.activity();
    private final AdvertAdaptermintegral adapter = new AdvertAdaptermintegral();

    @Test
    public void interstitialVideoLoadsShowsAndCloses() {
        Host.config("Platform_InterstitialAd", "{'mintegral':{'ad_mintegral_appid':'app','ad_mintegral_appkey':'key',"
                + "'ad_mintegral_interstitialUnitId':'inter'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        // loaded arrives only once idle runs the load.
        adapter.reloadInterstitialAdvert(activity, host);
        Host.idle();
        assertTrue(adapter.interstitialAdvertIsLoaded(activity));
        adapter.showInterstitialAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 0"), host.heard);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        Host.config("Platform_VideoAd", "{'mintegral':{'ad_mintegral_appid':'app','ad_mintegral_appkey':'key',"
                + "'ad_mintegral_rewardUnitId':'reward'}}");
        adapter.initSDK(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, host);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "event 4", "event 5", "event 0"), host.heard);
    }

    @Test
    public void missingIdsUnloadedAdsAndNoNetworkAreReported() {
        // Only the video type is set, and without its unit id; the interstitial type is unset.
        Host.config("Platform_VideoAd", "{'mintegral':{'ad_mintegral_appid':'app','ad_mintegral_appkey':'key'}}");
        adapter.initSDK(activity);
        adapter.initInterstitialAdvert(activity);
        adapter.initVideoAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, host);
        adapter.reloadVideoAdvert(activity, host);
        adapter.showInterstitialAdvert(activity, host);
        adapter.showVideoAdvert(activity, host);
        // Both reloads fail with 5. The unloaded interstitial reports error 2 and the unloaded
        // video error 0, each with the SDK's own message, so the code differs between the two
        // formats.
        assertEquals(Arrays.asList("load failed 5 ", "load failed 5 ", "error 2 未成功预加载", "error 0 未成功预加载"), host.heard);

        host.heard.clear();
        Host.config("Platform_VideoAd", "{'mintegral':{'ad_mintegral_appid':'app','ad_mintegral_appkey':'key',"
                + "'ad_mintegral_rewardUnitId':'reward'}}");
        // initSDK is not called again; the video init picks up the unit id from the new config.
        adapter.initVideoAdvert(activity);
        Host.offline(activity);
        adapter.reloadVideoAdvert(activity, host);
        Host.idle();
        assertEquals(1, host.heard.size());
        // The SDK's message is matched only on the word network.
        assertTrue(host.heard.get(0), host.heard.get(0).matches("load failed 6 .*network.*"));
    }
}
