// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    /** Set only by a test: every load fails. */
    public static boolean FailLoads;

    /**
     * Does nothing here, unlike StartApp's, which initialises the SDK.
     */
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
