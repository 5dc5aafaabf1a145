/*
 * Checks that BannerUtils.showBanner turns each combined align flag into the matching FrameLayout
 * gravity on the banner's layout params.
 */
package com.drateno.advert.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.drateno.advert.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BannerUtilsTest {

    @Test
    public void eachAlignFlagGivesItsGravity() {
        Activity activity = Host.activity();
        View banner = new View(activity);
        int[][] alignGravity = {
                {1 | 8, Gravity.LEFT | Gravity.TOP},
                {4 | 16, Gravity.RIGHT | Gravity.CENTER_VERTICAL},
                {2 | 32, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM}};
        // The same view is shown three times, so each call must leave the new gravity in its
        // params; the cast fails unless they are FrameLayout.LayoutParams.
        for (int[] pair : alignGravity) {
            BannerUtils.showBanner(activity, banner, pair[0]);
            assertEquals(pair[1], ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        }
    }
}
