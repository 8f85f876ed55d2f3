/*
 * Admob-backed helper. ShowBanner builds a smart-size banner, requests an ad and adds the view to
 * the caller's layout, and RemoveBanner takes the view out and destroys it. For the full-screen
 * ad, InitFullAd must run before LoadFullAd or ShowFullAd. Its listener clears IsLoading on load
 * or failure and forwards to OnFullAdSuccess or OnFullAdError, which subclasses supply. Closing
 * the ad calls OnFullAdClose, which starts the next load, so a fresh ad is requested after each
 * display.
 */
package com.eltetix.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.eltetix.lib.Utils;

abstract public class AdmobHelper  extends AbsAdsHelper
{
    public AdmobHelper(Activity Activity)
    {
        super(Activity,"## ADMOB");
    }
    //Banner SECTION -----------------------
    @Override
    public void  ShowBanner(ViewGroup AdsLayout,ViewGroup.LayoutParams LayoutParams)
    {
        Log("ShowBanner");
        this.AdsLayout=AdsLayout;
        // The view is built from the application context rather than the activity, and its unit id
        // comes from Utils.Admob.
        Banner=new AdView(AppActivity.getApplicationContext());
        Banner.setAdUnitId(Utils.Admob.BannerId);
        Banner.setAdSize(AdSize.SMART_BANNER);
        // The builder marks one device as a test device, so requests from that device receive test
        // ads.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("1E8C60114241A7E38B6E25AFB8A10FDC").build();
        Banner.loadAd(adRequest);
        // Both callbacks forward to the banner hooks; a failure is logged with its error code
        // first.
        Banner.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                Log("Banner Error Code "+errorCode);
                OnBannerError();
            }
            public void  onAdLoaded()
            {
                super.onAdLoaded();
                OnBannerSuccess();
            }
        });
        // With null LayoutParams the one-argument addView is used, so the layout applies its own
        // default parameters.
        if(LayoutParams!=null)AdsLayout.addView(Banner,LayoutParams);else AdsLayout.addView(Banner);
    }
    //---------------------------
    @Override
    public void RemoveBanner()
    {
        Log("RemoveBanner");
        // With no banner there is nothing to detach, so only an error is logged; a second
        // RemoveBanner call ends here.
        if(Banner==null){Log("RemoveBanner error",true);return;}
        AdsLayout.removeView(Banner);
        Banner.destroy();
        // Clearing the field lets Resume and Pause skip the banner until ShowBanner creates a new
        // one.
        Banner=null;
    }
    //Full Section ------------------------------------
    @Override
    public void InitFullAd()
    {
        Log("InitFullAd");
        FullAd=new InterstitialAd(AppActivity.getApplicationContext());
        FullAd.setAdUnitId(Utils.Admob.InterstitialId);
        FullAd.setAdListener(new AdListener()
        {
            public void  onAdLoaded()
            {
                super.onAdLoaded();
                IsLoading=false;
                OnFullAdSuccess();
            }
            public void  onAdOpened()
            {
                super.onAdOpened();
            }
            //Close Ad
            public void onAdClosed()
            {
                super.onAdClosed();
                OnFullAdClose();
            }
            //---------------------------------------
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);
                IsLoading=false;
                Log("Full Error Code "+errorCode);
                OnFullAdError();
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
        // Delegates to the interstitial, so InitFullAd must have run first.
        return FullAd.isLoaded();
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
            // While a request is pending, further calls return here until a listener callback
            // clears IsLoading.
            if(IsLoading){Log("Ad is loading => cancel load",true);return;}
            IsLoading=true;
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("1E8C60114241A7E38B6E25AFB8A10FDC").build();
            FullAd.loadAd(adRequest);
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
            // A loaded ad is shown; the returned value tells the caller whether anything was
            // displayed.
            if(Result) FullAd.show();
            Log("ShowFullAd Result: "+Result);
        }
        return Result;
    }
    //----------------------------------
    @Override
    public void  Resume()     {if(Banner!=null)Banner.resume();}
    @Override
    public void  Pause()      {if(Banner!=null)Banner.pause();}
    @Override
    public void  Destroy()
    {
        if(LogEnable) Log("Destroy");
        if(Banner!=null) Banner.destroy();
    }
    //-------------------------------
    AdView     Banner=null;
    InterstitialAd FullAd=null;
}
