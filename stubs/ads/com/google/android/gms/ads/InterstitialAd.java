// Stand-in for the Google Mobile Ads SDK (stubs/ads): loads answer later; AdRequest.FailLoads makes them fail.
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.Placeholder;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                loaded = !AdRequest.FailLoads;
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(3);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This opens and closes at once even when nothing has loaded, whereas the SDK shows nothing
     * then.
     */
    public void show() {
        loaded = false;
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
