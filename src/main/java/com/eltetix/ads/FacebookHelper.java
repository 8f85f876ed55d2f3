/*
 * Facebook Audience Network helper. The constructor registers two test devices with AdSettings.
 * ShowBanner creates a 50-high banner, adds it to the layout and loads it, reporting results
 * through the banner hooks; RemoveBanner detaches and destroys it. The interstitial follows the
 * same cycle of init, load, show and reload on dismissal, with IsLoading blocking overlapping
 * loads. Destroy releases both ad objects.
 */
package com.eltetix.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.eltetix.lib.Utils;

abstract public class FacebookHelper  extends AbsAdsHelper
{
    public FacebookHelper(Activity Activity)
    {
        super(Activity,"## FACEBOOK");
        // Each call registers a device that is served test ads instead of live ones.
        AdSettings.addTestDevice("7fa3ab11ab9b3f391d3457c9accaacdf");
        AdSettings.addTestDevice("774caae04e6c49d57d869f451415e181");
    }
    //---------------------------
    @Override
    public void  ShowBanner(ViewGroup AdsLayout,ViewGroup.LayoutParams LayoutParams)
    {
        Log("ShowBanner");
        this.AdsLayout=AdsLayout;
        Banner = new AdView(AppActivity.getApplicationContext(),Utils.Facebook.BannerId,AdSize.BANNER_HEIGHT_50);
        // The view is in the layout before loadAd starts, so it occupies its slot while the ad
        // loads.
        if(LayoutParams!=null)AdsLayout.addView(Banner,LayoutParams);else AdsLayout.addView(Banner);
        Banner.loadAd();
        Banner.setAdListener(new AdListener()
        {
            @Override
            public void onError(Ad adView, AdError adError)
            {
                // Logs the SDK's error message text, then lets the subclass react through
                // OnBannerError.
                Log("Banner Error Message "+adError.getErrorMessage());
                OnBannerError();
            }
            @Override
            public void onAdLoaded(Ad adView){OnBannerSuccess();}
            public void onAdClicked(Ad ad){}
        });
    }
    //---------------------------
    @Override
    public void RemoveBanner()
    {
        Log("RemoveBanner");
        if(Banner==null)
        {
            Log("RemoveBanner error",true);
        }
        else
        {
            AdsLayout.removeView(Banner);
            Banner.destroy();
            Banner=null;
        }
    }

    //Full Section ------------------------------------
    @Override
    public void InitFullAd()
    {
        Log("InitFullAd");
        FullAd=new InterstitialAd(AppActivity.getApplicationContext(),Utils.Facebook.InterstitialId);
        // Every load outcome clears IsLoading before its hook runs, so a hook can call LoadFullAd
        // again without being blocked.
        FullAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onError(Ad ad, AdError error)
            {
                Log("Full Error Message "+error.getErrorMessage());
                IsLoading=false;
                OnFullAdError();
            }
            @Override
            public void onAdLoaded(Ad ad)
            {
                IsLoading=false;
                OnFullAdSuccess();
            }
            @Override
            public void onInterstitialDisplayed(Ad ad){};
            @Override
            public void onInterstitialDismissed(Ad ad){OnFullAdClose();}
            @Override
            public void onAdClicked(Ad ad){}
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
            Log(" LoadFullAd error",true);
        }
        else
        {
            // This blocks a new request while one is pending; onAdLoaded or onError must clear
            // IsLoading first.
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
            // show() reports whether display started, so Result can turn false even for a loaded
            // ad, and the log records that final value.
            if(Result)Result=FullAd.show();
            Log("ShowFullAd Result: "+Result);
        }
        return Result;
    }
    //----------------------------------
    @Override
    public void Destroy()
    {
        Log("Destroy");
        if(Banner!=null) Banner.destroy();
        // Both SDK objects are released; clearing FullAd makes later load or show calls log an
        // error.
        if(FullAd!=null) FullAd.destroy();
        FullAd=null;
    }
    //-------------------------------
    InterstitialAd  FullAd;
    AdView          Banner=null;
}
