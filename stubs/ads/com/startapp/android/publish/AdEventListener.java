// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
