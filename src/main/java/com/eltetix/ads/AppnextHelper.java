/*
 * Appnext-backed helper that provides only a full-screen ad; each banner method is an empty
 * override, so ShowBanner adds nothing to the layout. InitFullAd creates the interstitial and
 * registers loaded, error and closed callbacks. The load callbacks clear IsLoading and call the
 * abstract OnFullAdSuccess or OnFullAdError, and closing the ad runs OnFullAdClose, which loads
 * the next ad.
 */
package com.eltetix.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.eltetix.lib.Utils;

abstract public class AppnextHelper  extends AbsAdsHelper
{
    public AppnextHelper(Activity Activity)
    {
        super(Activity,"## APPNEXT");
    }
    //Banner SECTION -----------------------
    @Override
    public void  ShowBanner(ViewGroup AdsLayout,ViewGroup.LayoutParams LayoutParams)
    {

    }
    //---------------------------
    @Override
    public void RemoveBanner()
    {

    }
    //---------------------------
    @Override
    public void OnBannerError()
    {

    }
    //---------------------------
    @Override
    public void OnBannerSuccess()
    {

    }
    //Full Section ------------------------------------
    @Override
    public void InitFullAd()
    {
        Log("InitFullAd");
        // This is the only place FullAd is created, so LoadFullAd and ShowFullAd log an error
        // until InitFullAd has run.
        FullAd=new Interstitial(AppActivity,Utils.Appnext.InterstitialId);
        FullAd.setOnAdLoadedCallback(new OnAdLoaded()
        {
            public void adLoaded()
            {
                IsLoading=false;
                OnFullAdSuccess();
            }
        });
        //---------------------------------------
        FullAd.setOnAdErrorCallback(new OnAdError()
        {
            // The error string is not logged; the callback only clears the loading flag and hands
            // control to the subclass hook.
            public void adError(String error)
            {
                IsLoading=false;
                OnFullAdError();
            }
        });
        //----------------------------------------
        FullAd.setOnAdClosedCallback(new OnAdClosed()
        {
            public void onAdClosed()
            {
                OnFullAdClose();
            }
        });
    }
    //---------------------------
    @Override
    public void OnFullAdClose()
    {
        Log("OnFullAdClose=>Load Ad");
        LoadFullAd();
    }
    //---------------------------
    @Override
    public boolean IsAdLoaded()
    {
        return FullAd.isAdLoaded();
    }
    //---------------------------
    @Override
    public void LoadFullAd()
    {
        if(FullAd==null)
        {
            Log("LoadFullAd error",true);
        }
        else
        {
            // This blocks a new request while one is pending; a loaded or error callback has to
            // clear IsLoading first.
            if(IsLoading){Log("Ad is loading => cancel load",true);return;}
            IsLoading=true;
            FullAd.loadAd();
        }
    }
    //---------------------------
    @Override
    public boolean ShowFullAd()
    {
        boolean Result=false;
        if(FullAd==null)
        {
            Log("ShowFullAd error",true);
        }
        else
        {
            Result = IsAdLoaded();
            // Result holds the readiness checked just before showAd, so a ready ad returns true.
            if(Result) FullAd.showAd();
            Log("ShowFullAd Result: "+Result);
        }
        return Result;
    }
    //----------------------------------
    @Override
    public void Destroy()
    {
        // Dropping the reference makes later LoadFullAd or ShowFullAd calls log an error instead
        // of reusing the old interstitial.
        super.Destroy();
        FullAd=null;
    }
    /**
     * These are declared abstract again so that concrete subclasses must still supply the two
     * full-ad hooks; the banner hooks are covered by the empty overrides above.
     */
    @Override
    abstract public void OnFullAdError();
    @Override
    abstract public void OnFullAdSuccess();
    //-------------------------------
    Interstitial FullAd=null;
}
