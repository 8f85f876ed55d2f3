// Stand-in for the Google Mobile Ads SDK (stubs/ads): loads answer later; AdRequest.FailLoads makes them fail.
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.Placeholder;

public class AdView extends Placeholder {
    private AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context, 0xFF4285F4);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this loads without an ad unit ID or size set, and the request is ignored.
     */
    public void loadAd(AdRequest request) {
        Later(new Runnable() {
            @Override
            public void run() {
                if (AdRequest.FailLoads) {
                    listener.onAdFailedToLoad(3);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
