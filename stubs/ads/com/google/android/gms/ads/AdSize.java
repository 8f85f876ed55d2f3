// Stand-in for the Google Mobile Ads SDK (stubs/ads): loads answer later; AdRequest.FailLoads makes them fail.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
