package mobi.oneway.export.Ad;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Oneway SDK's entry point (the SDK, an ad service, can't be had here): it keeps
 * the publish id given to configure, and its ads load only once they have one.
 */
public class OnewaySdk {

    static Context context;
    static String publishId;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void configure(Activity activity, String publishId) {
        OnewaySdk.publishId = publishId;
    }
}
