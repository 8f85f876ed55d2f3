/*
 * Sets the shared contract for ad-network helpers. A banner is shown in and removed from a host
 * layout, and a full-screen ad is initialised, loaded, checked and shown. Callback hooks are left
 * for subclasses to fill in. It also holds the activity, layout and loading flag those subclasses
 * share.
 */
package com.eltetix.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.eltetix.lib.Debug;

public abstract class AbsAdsHelper
{
    abstract public void        ShowBanner(ViewGroup AdsLayout,ViewGroup.LayoutParams LayoutParams);
    abstract public void        RemoveBanner();
    abstract public void        LoadFullAd();
    abstract public boolean     ShowFullAd();
    abstract public void        InitFullAd();
    abstract public boolean     IsAdLoaded();
    abstract public void        OnBannerError();
    abstract public void        OnFullAdClose();
    abstract public void        OnFullAdError();
    abstract public void        OnFullAdSuccess();
    /**
     * This default only logs, so a subclass that needs to react to a loaded banner must override
     * it.
     */
    public void                 OnBannerSuccess(){Log("OnBannerSuccess");}
    //---------------------------
    public AbsAdsHelper(Activity Activity,String ClassName)
    {
        this.ClassName=ClassName;
        this.AppActivity=Activity;
        Log("Init");
    }
    public void Resume(){}
    public void Pause(){}
    public void Destroy()
    {
        Log("Destroy");
    }
    public void Log(String Message,boolean IsError)
    {
        // Prefixes each message with the tag given to the constructor; nothing reaches Debug while
        // LogEnable is false, which is the default.
        if(LogEnable)Debug.Log(ClassName+": "+Message,IsError);
    }
    public void Log(String Message)
    {
        Log(Message,false);
    }
    public boolean  LogEnable=false;
    String          ClassName;
    Activity        AppActivity;
    /**
     * Subclasses set this while a full-ad request is pending so that repeated loads are skipped,
     * and clear it in their load callbacks.
     */
    public boolean  IsLoading;
    ViewGroup       AdsLayout;
}
