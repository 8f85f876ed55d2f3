/*
 * StartApp-backed helper. The constructor initialises the SDK only when ads are enabled and a
 * StartApp id is configured. ShowBanner creates and shows a banner view, attaches its listener and
 * adds it to the layout; RemoveBanner only detaches it. InitFullAd creates the full-screen ad,
 * which is then loaded and shown with listeners passed on each call. The load listener clears
 * IsLoading and calls the success or error hook, and the hide event starts the next load through
 * OnFullAdClose.
 */
package com.eltetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.eltetix.lib.Utils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

abstract public class StartappHelper extends AbsAdsHelper
{
    public StartappHelper(Activity Activity)
    {
        super(Activity,"## STARTAPP");
        // SDK init runs on each construction, and is skipped when ads are disabled or no banner id
        // is set.
        if(Utils.AdsEnable && Utils.Startapp.BannerId.length()>0) StartAppSDK.init(Activity,Utils.Startapp.BannerId,false);
    }
    //Banner SECTION -----------------------
    @Override
    public void RemoveBanner()
    {
        Log("RemoveBanner");
        if(Banner==null){Log("RemoveBanner error",true);return;}
        AdsLayout.removeView(Banner);
        // The view is detached and its reference dropped; unlike the other helpers, no destroy
        // call is made on it.
        Banner = null;
    }
    //---------------------------
    @Override
    public void  ShowBanner(ViewGroup AdsLayout,ViewGroup.LayoutParams LayoutParams)
    {
        Log("ShowBanner");
        this.AdsLayout=AdsLayout;
        Banner = new Banner(AppActivity.getApplicationContext());
        Banner.showBanner();
        Banner.setBannerListener(new BannerListener()
        {
            @Override
            public void onReceiveAd(View view){OnBannerSuccess();}
            @Override
            public void onClick(View view){}
            @Override
            public void onFailedToReceiveAd(View view){OnBannerError();}
        });
        if(LayoutParams!=null)AdsLayout.addView(Banner,LayoutParams);else AdsLayout.addView(Banner);
    }
    //Full Section ------------------------------------
    @Override
    public void InitFullAd()
    {
        Log("InitFullAd");
        // Only the ad object is built here; no listeners are attached, because LoadFullAd and
        // ShowFullAd each pass their own.
        FullAd=new StartAppAd(AppActivity);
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
        return FullAd.isReady();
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
            // While a load is pending, further calls return here until the listener below clears
            // IsLoading.
            if(IsLoading){Log("Ad is loading => cancel load",true);return;}
            IsLoading=true;
            FullAd.loadAd(new AdEventListener()
            {
                // IsLoading is cleared before the hook runs, so a hook that calls LoadFullAd again
                // is not blocked by the guard.
                public void onReceiveAd(Ad ad){IsLoading=false;OnFullAdSuccess();}
                public void onFailedToReceiveAd(Ad ad){IsLoading=false;OnFullAdError();}
            });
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
            if(Result)
            {
                // Result keeps the readiness value; of the display callbacks only adHidden acts,
                // reloading through OnFullAdClose.
                FullAd.showAd(new AdDisplayListener()
                {
                    @Override
                    public void adHidden(Ad ad){OnFullAdClose();}
                    public void adClicked(Ad ad){}
                    public void adNotDisplayed(Ad ad){}
                    public void adDisplayed(Ad ad){}
                });
            }
            Log("ShowFullAd Result: "+Result);
        }
        return Result;
    }
    //----------------------------------
    @Override
    public void  Resume()     {if(FullAd!=null)FullAd.onResume();}
    @Override
    public void  Pause()      {if(FullAd!=null)FullAd.onPause();}
    @Override
    public void  Destroy()
    {
        super.Destroy();
        FullAd=null;
    }
    /**
     * The banner error and full-ad hooks stay abstract for concrete subclasses, while
     * OnFullAdClose is implemented above and OnBannerSuccess keeps the base logging default.
     */
    @Override
    abstract public void OnBannerError();
    @Override
    abstract public void OnFullAdError();
    @Override
    abstract public void OnFullAdSuccess();
    //-------------------------------
    Banner Banner = null;
    StartAppAd FullAd=null;
}
