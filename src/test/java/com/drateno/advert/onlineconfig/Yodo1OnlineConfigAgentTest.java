/*
 * Checks that Yodo1OnlineConfigAgent.getConfigValue reads an advert type's config value as JSON,
 * then the network object, then the key. Whenever any step is missing or the value is not JSON, it
 * must give an empty string.
 */
package com.drateno.advert.onlineconfig;

import com.drateno.advert.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent.AdvertType.Platform_BannerAd;
import static com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd;
import static com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent.getConfigValue;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Yodo1OnlineConfigAgentTest {

    @Test
    public void absentTypeNetworkOrKeyAndValueThatIsNoJsonGiveEmpty() {
        Host.config("Platform_VideoAd", "{'gdt':{'ad_gdt_video_id':'video'}}", "Platform_BannerAd", "not json");
        assertEquals("video", getConfigValue(Platform_VideoAd, "gdt", "ad_gdt_video_id"));
        assertEquals("", getConfigValue(Platform_VideoAd, "gdt", "ad_gdt_app_id"));
        assertEquals("", getConfigValue(Platform_VideoAd, "Oneway", "ad_gdt_video_id"));
        assertEquals("", getConfigValue(Platform_BannerAd, "gdt", "ad_gdt_banner_id"));
        // Host.config() with no entries must also drop the earlier ones, so the video id set above
        // now reads as empty.
        Host.config();
        assertEquals("", getConfigValue(Platform_VideoAd, "gdt", "ad_gdt_video_id"));
    }
}
