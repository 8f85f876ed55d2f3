// Stand-in for the StartApp SDK (stubs/ads): loads answer later; StartAppSDK.FailLoads makes them fail.
package com.startapp.android.publish;

public class Ad {
}
