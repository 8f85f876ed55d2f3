// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
