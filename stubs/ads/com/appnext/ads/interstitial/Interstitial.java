// Stand-in for the Appnext SDK (stubs/ads): loads answer later; Interstitial.FailLoads makes them fail.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import adstandin.Placeholder;

public class Interstitial {
    /** Set only by a test: every load fails. */
    public static boolean FailLoads;

    private OnAdLoaded loadedCallback;
    private OnAdError errorCallback;
    private OnAdClosed closedCallback;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loadedCallback = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        errorCallback = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closedCallback = callback;
    }

    public void loadAd() {
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                loaded = !FailLoads;
                if (loaded) {
                    loadedCallback.adLoaded();
                } else {
                    errorCallback.adError("No Ads");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows nothing and just posts the close callback, while the Appnext SDK displays a
     * full-screen ad for the user to close.
     */
    public void showAd() {
        loaded = false;
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                closedCallback.onAdClosed();
            }
        });
    }
}
