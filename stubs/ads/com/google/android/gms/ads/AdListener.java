// Stand-in for the Google Mobile Ads SDK (stubs/ads): loads answer later; AdRequest.FailLoads makes them fail.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
