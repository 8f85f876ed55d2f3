// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish.banner;

import android.content.Context;

import com.startapp.android.publish.StartAppSDK;

import adstandin.Placeholder;

public class Banner extends Placeholder {
    private BannerListener listener;

    public Banner(Context context) {
        super(context, 0xFF2E7D32);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Each call answers the listener later, and onClick is never called here.
     */
    public void showBanner() {
        Later(new Runnable() {
            @Override
            public void run() {
                if (StartAppSDK.FailLoads) {
                    listener.onFailedToReceiveAd(Banner.this);
                } else {
                    listener.onReceiveAd(Banner.this);
                }
            }
        });
    }
}
