// Stand-in for the Facebook Audience Network SDK (stubs/ads): loads answer later; AdSettings.FailLoads makes them fail.
package com.facebook.ads;

public interface Ad {
}
