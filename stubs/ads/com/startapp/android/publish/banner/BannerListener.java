// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View banner);

    void onClick(View banner);

    void onFailedToReceiveAd(View banner);
}
