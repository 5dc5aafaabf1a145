/*
 * Reads the application's label through the package manager, which loads it from resources when
 * the manifest names a resource.
 */
package com.drateno.sdk.kit;

import android.content.Context;

public class AppUtils {

    /**
     * The application's label, as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
