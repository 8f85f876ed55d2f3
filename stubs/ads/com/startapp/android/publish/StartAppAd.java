// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish;

import android.content.Context;

import adstandin.Placeholder;

public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                ready = !StartAppSDK.FailLoads;
                if (ready) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!ready) {
            return false;
        }
        ready = false;
        // The ad is displayed and hidden at once with no user in between, so adClicked is never
        // called.
        Placeholder.Later(new Runnable() {
            @Override
            public void run() {
                listener.adDisplayed(StartAppAd.this);
                listener.adHidden(StartAppAd.this);
            }
        });
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
