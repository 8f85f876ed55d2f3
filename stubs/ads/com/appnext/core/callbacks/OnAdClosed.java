// Stand-in for the Appnext SDK (stubs/ads): loads answer later; Interstitial.FailLoads makes them fail.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
