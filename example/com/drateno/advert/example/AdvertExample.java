/*
 * Drives each network's adapter once through every format it serves and prints each callback as a
 * "[host]" line. config first writes every advert type's JSON into system properties. drive then
 * builds one activity per adapter and runs init, reload, idle, the is-loaded query and show, in
 * that order, because reload and show results reach the callbacks only when idle advances the
 * paused main looper. SDK_INT is lowered to API 28 only just before the Toutiao adapter, which
 * runs last, so the adapters before it run at the device's own level.
 */
package com.drateno.advert.example;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.drateno.advert.AdvertAdapter;
import com.drateno.advert.AdvertCallback;
import com.drateno.advert.AdvertLoadCallback;
import com.drateno.advert.adapter.AdvertAdaptergdt;
import com.drateno.advert.adapter.AdvertAdaptermintegral;
import com.drateno.advert.adapter.AdvertAdapteroneway;
import com.drateno.advert.adapter.AdvertAdaptertoutiao;
import com.drateno.advert.adapter.AdvertAdapteruniplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the mediation host, which is not part of this project: puts an advert config into the
 * online config, then drives each network's adapter through AdvertAdapter as a host does and
 * prints every callback. Robolectric is the Android device here. Start it with
 * mvn -B test -Dtest=AdvertExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertExample {

    @Test
    public void driveEveryAdapter() {
        // Sends android.util.Log output, and with it every KitLogger line, to standard output, so
        // the adapters' log and the host's prints appear in one stream.
        ShadowLog.stream = System.out;
        // Under each type the keys are network codes, matched exactly by JSONObject, so their case
        // ('gdt' beside 'Oneway') must stay as written.
        config("Platform_InterstitialAd", "{'gdt':{'ad_gdt_app_id':'gdt-app','ad_gdt_interstitial_id':'gdt-interstitial'},"
                + "'mintegral':{'ad_mintegral_appid':'mtg-app','ad_mintegral_appkey':'mtg-key','ad_mintegral_interstitialUnitId':'mtg-interstitial'},"
                + "'Oneway':{'ad_oneway_publish_id':'oneway-publisher'},"
                + "'Toutiao':{'ad_toutiao_appid':'tt-app','ad_toutiao_fullscreenvideo_id':'tt-fullscreen'},"
                + "'Uniplay':{'ad_uniplay_interstitial_id':'uniplay-interstitial'}}");
        config("Platform_VideoAd", "{'gdt':{'ad_gdt_app_id':'gdt-app','ad_gdt_video_id':'gdt-video'},"
                + "'mintegral':{'ad_mintegral_appid':'mtg-app','ad_mintegral_appkey':'mtg-key','ad_mintegral_rewardUnitId':'mtg-reward'},"
                + "'Oneway':{'ad_oneway_publish_id':'oneway-publisher'},"
                + "'Toutiao':{'ad_toutiao_appid':'tt-app','ad_toutiao_video_id':'tt-video'},"
                + "'Uniplay':{'ad_uniplay_video_id':'uniplay-video'}}");
        // Only gdt gets a banner config, matching the banner flag, which is true for gdt alone
        // below.
        config("Platform_BannerAd", "{'gdt':{'ad_gdt_app_id':'gdt-app','ad_gdt_banner_id':'gdt-banner'}}");
        config("Platform_SplashAd", "{'gdt':{'ad_gdt_app_id':'gdt-app','ad_gdt_splash_id':'gdt-splash'},"
                + "'Toutiao':{'ad_toutiao_appid':'tt-app','ad_toutiao_splash_id':'tt-splash'},"
                + "'Uniplay':{'ad_uniplay_splash_id':'uniplay-splash'}}");
        // A plain number of seconds, not JSON; the gdt test shows "2" ending the splash after 2000
        // ms, well inside the 4000 ms idle in drive.
        config("Platform_SplashAdShowTime", "2");

        // The two flags choose whether the banner and the splash are driven; they follow the
        // config above: gdt both, Uniplay and Toutiao splash only, mintegral and Oneway neither.
        drive(new AdvertAdaptergdt(), true, true);
        drive(new AdvertAdaptermintegral(), false, false);
        drive(new AdvertAdapteroneway(), false, false);
        drive(new AdvertAdapteruniplay(), false, true);
        // Toutiao serves devices up to API 28 and Robolectric's device is API 35, so its part runs
        // as on an API 28 device.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        drive(new AdvertAdaptertoutiao(), false, true);
    }

    private static void config(String key, String json) {
        // The single quotes let the JSON be written without escapes; every one becomes a double
        // quote, so an apostrophe inside a value would be turned as well.
        System.setProperty(key, json.replace('\'', '"'));
    }

    /**
     * One network in turn, on an activity of its own (Toutiao's splash replaces the window's
     * content), each format it serves: init, reload, is-loaded, show.
     */
    private static void drive(AdvertAdapter adapter, boolean banner, boolean splash) {
        // setup takes the activity through create, start and resume, so its content view exists
        // for the banner and the splash.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onApplicationCreate comes before initSDK, the order a host calls them in.
        adapter.onApplicationCreate(activity.getApplication());
        adapter.initSDK(activity);

        adapter.initInterstitialAdvert(activity);
        adapter.reloadInterstitialAdvert(activity, loadCallback("interstitial"));
        // One second: Oneway's interstitial init runs a second after the call.
        idle(1000);
        print(adapter.getAdvertCode(), "interstitial", "is loaded " + adapter.interstitialAdvertIsLoaded(activity));
        adapter.showInterstitialAdvert(activity, callback("interstitial"));
        // idle(0) runs only the tasks already due without moving the clock, which delivers what
        // the show posted.
        idle(0);

        adapter.initVideoAdvert(activity);
        adapter.reloadVideoAdvert(activity, loadCallback("video"));
        idle(0);
        print(adapter.getAdvertCode(), "video", "is loaded " + adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, callback("video"));
        idle(0);

        if (banner) {
            adapter.loadBanner(activity);
            idle(0);
            // Readiness is polled here rather than heard, because loadBanner takes no callback.
            print(adapter.getAdvertCode(), "banner", "is ready " + adapter.isAdReady());
            adapter.showBanner(activity, callback("banner"));
            // Hide and destroy straight after show; after destroyBanner a later loadBanner builds
            // a new view, as the gdt banner test checks.
            adapter.hideBanner(activity);
            adapter.destroyBanner(activity);
        }
        if (splash) {
            // No idle(0) comes before the splash, because the 4000 ms idle below runs everything
            // the show posts.
            adapter.showSplashAdvert(activity, callback("splash"));
            // Longer than any splash shows: Platform_SplashAdShowTime, or the SDK's own time.
            idle(4000);
        }
    }

    private static void idle(long millis) {
        // idleFor advances the paused looper's clock by millis and runs every task that falls due
        // on the way; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(String network, String format, String what) {
        System.out.println("[host] " + network + " " + format + ": " + what);
    }

    private static AdvertLoadCallback loadCallback(final String format) {
        return new AdvertLoadCallback() {
            @Override
            public void onAdvertLoaded(String advertCode) {
                print(advertCode, format, "loaded");
            }

            @Override
            public void onAdvertLoadFailed(int code, int sdkCode, String message, String advertCode) {
                // Prints both the host-level code and the network's own sdkCode, so a failure can
                // be matched to the SDK.
                print(advertCode, format, "load error " + code + " (SDK " + sdkCode + ") " + message);
            }
        };
    }

    private static AdvertCallback callback(final String format) {
        return new AdvertCallback() {
            @Override
            public void onEvent(int event, String advertCode) {
                print(advertCode, format, "event " + event);
            }

            @Override
            public void onAdError(int code, String message, String advertCode) {
                print(advertCode, format, "error " + code + " " + message);
            }
        };
    }
}
