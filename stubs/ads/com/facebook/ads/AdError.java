// Stand-in for the Facebook Audience Network SDK (stubs/ads): loads answer later; AdSettings.FailLoads makes them fail.
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
