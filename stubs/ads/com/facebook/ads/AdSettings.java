// Stand-in for the Facebook Audience Network SDK (stubs/ads): loads answer later; AdSettings.FailLoads makes them fail.
package com.facebook.ads;

public class AdSettings {
    /** Set only by a test: every load fails. */
    public static boolean FailLoads;

    /**
     * Ignored here; the SDK registers the test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
