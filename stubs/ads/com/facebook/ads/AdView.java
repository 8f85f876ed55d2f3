// Stand-in for the Facebook Audience Network SDK (stubs/ads): loads answer later; AdSettings.FailLoads makes them fail.
package com.facebook.ads;

import android.content.Context;

import adstandin.Placeholder;

public class AdView extends Placeholder implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context, 0xFF3B5998);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Makes no network request, unlike the real SDK; only FailLoads decides the answer.
     */
    public void loadAd() {
        Later(new Runnable() {
            @Override
            public void run() {
                if (AdSettings.FailLoads) {
                    listener.onError(AdView.this, new AdError("No fill"));
                } else {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
    }
}
