// Stand-in for the Facebook Audience Network SDK (stubs/ads): loads answer later; AdSettings.FailLoads makes them fail.
package com.facebook.ads;

import android.content.Context;

import adstandin.Placeholder;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                loaded = !AdSettings.FailLoads;
                if (loaded) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Displays nothing and reports display and dismissal at once; the real SDK shows a full-screen
     * ad until the user dismisses it.
     */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
    }
}
