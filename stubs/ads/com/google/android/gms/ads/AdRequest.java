// Stand-in for the Google Mobile Ads SDK (stubs/ads): loads answer later; AdRequest.FailLoads makes them fail.
package com.google.android.gms.ads;

public class AdRequest {
    /** Set only by a test: every load fails. */
    public static boolean FailLoads;

    public static class Builder {
        /**
         * Ignores deviceId, unlike Google's builder, which registers it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
