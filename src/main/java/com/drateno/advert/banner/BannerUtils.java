/*
 * Turns an align flag sum into a FrameLayout gravity, then adds, moves or removes a banner view on
 * the activity's content view. showBanner and hideBanner share no state: the view's current parent
 * is the only record of whether the banner is shown.
 */
package com.drateno.advert.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Places a banner view over the activity's content view. An align adds up flags: 1 left,
 * 2 horizontal centre, 4 right, 8 top, 16 vertical centre, 32 bottom (34 is bottom centre).
 */
public class BannerUtils {

    /**
     * Each row pairs an align flag with its Gravity bit; align bits not listed here (64 and up)
     * are ignored.
     */
    private static final int[][] ALIGN_GRAVITY = {
            {1, Gravity.LEFT}, {2, Gravity.CENTER_HORIZONTAL}, {4, Gravity.RIGHT},
            {8, Gravity.TOP}, {16, Gravity.CENTER_VERTICAL}, {32, Gravity.BOTTOM}};

    /**
     * Adds the view to the content view, wrap-content sized, at the gravity that align names. A
     * view that stands there already is moved to the new align.
     */
    public static void showBanner(Activity activity, View view, int align) {
        int gravity = 0;
        // Example: 34 = 32 | 2 gives BOTTOM | CENTER_HORIZONTAL, and 9 = 8 | 1 gives TOP | LEFT;
        // conflicting flags such as 1 | 4 are both ORed in.
        for (int[] flag : ALIGN_GRAVITY) {
            if ((align & flag[0]) != 0) {
                gravity |= flag[1];
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A view already on the content view only gets new layout params, so it keeps its place
        // among the children and is not added twice.
        if (view.getParent() == content) {
            view.setLayoutParams(params);
            return;
        }
        // The view must leave any other parent first, because addView throws for a view that still
        // has a parent.
        hideBanner(activity, view);
        content.addView(view, params);
    }

    /**
     * Takes the view out of its parent, if it has one.
     */
    public static void hideBanner(Activity activity, View view) {
        // getParent can be null or a ViewParent that is not a ViewGroup; the instanceof check
        // skips both.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
