/*
 * Base activity that rotates interstitial and banner ads among four helper objects, using static
 * counters in Utils. A subclass calls setContentView, which builds the helpers, prepares
 * full-screen ads, registers a back-stack listener and starts the first LoadAds. Each fragment
 * back-stack change increments Utils.Event. Once the count reaches Utils.MaxEvent, ShowAds
 * displays the interstitial whose provider index equals Utils.InterstitialIndex and resets the
 * counter if it succeeds. Load and banner failures advance the matching rotation index, wrapping
 * at its configured maximum, and retry with the next provider.
 */
package com.eltetix.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltetix.ads.AdmobHelper;
import com.eltetix.ads.AppnextHelper;
import com.eltetix.ads.FacebookHelper;
import com.eltetix.ads.StartappHelper;
import com.eltetix.lib.Debug;
import com.eltetix.lib.Utils;

public class AbsActivity extends AppCompatActivity {
    /**
     * Id of the RelativeLayout that hosts the banner. ShowBanner remembers it so the OnBannerError
     * callbacks can show the next provider in the same container.
     */
    int AdsLayoutId;
    /**
     * True on API 14 and above. The AppnextAds helper is only initialised, loaded or shown when
     * this holds.
     */
    public boolean IsNewAPI;
    AdmobHelper AdmobAds;
    AppnextHelper AppnextAds;
    FacebookHelper FacebookAds;
    StartappHelper StartappAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because InitFullAds and LoadAds read it from setContentView, which a
        // subclass calls after super.onCreate.
        IsNewAPI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // InitAds must come first, because InitFullAds, LoadAds and the listener dereference the
        // helper fields it assigns.
        InitAds();
        InitFullAds();

        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Utils.Event is static, so the count is shared by every AbsActivity. Example:
                // with MaxEvent 3 and Event 0, the third change reaches 3 and calls ShowAds. If no
                // ad shows, Event stays at 3 and every later change tries again.
                Utils.Event++;
                Debug.Log("#Event count " + Utils.Event + " Max Count " + Utils.MaxEvent);
                if (Utils.Event >= Utils.MaxEvent) {
                    ShowAds();
                }
            }
        });

        LoadAds();
    }

    /**
     * Each anonymous helper's callbacks drive the rotation. A failed interstitial advances
     * Utils.InterstitialIndex and calls LoadAds again. A failed banner removes its view, advances
     * Utils.BannerIndex and re-shows in AdsLayoutId. The AppnextAds helper overrides no banner
     * error callback.
     */
    protected void InitAds() {
        AdmobAds = new AdmobHelper(this) {

            @Override
            public void OnFullAdSuccess() {
                Log("OnFullAdSuccess");
            }

            @Override
            public void OnFullAdError() {
                Log("OnFullAdError", true);
                ResetFullAdIndex();
                LoadAds();
            }

            @Override
            public void OnBannerError() {
                Log("OnBannerError", true);
                // The failed banner is removed before ShowBanner adds the next provider's view
                // into the same layout.
                AdmobAds.RemoveBanner();
                ResetBannerIndex();
                AbsActivity.this.ShowBanner(AdsLayoutId);
            }
        };

        FacebookAds = new FacebookHelper(this) {

            @Override
            public void OnFullAdSuccess() {
                Log("OnFullAdSuccess");
            }

            @Override
            public void OnFullAdError() {
                Log("OnFullAdError", true);
                ResetFullAdIndex();
                LoadAds();
            }

            @Override
            public void OnBannerError() {
                Log("OnBannerError", true);
                FacebookAds.RemoveBanner();
                ResetBannerIndex();
                AbsActivity.this.ShowBanner(AdsLayoutId);
            }
        };

        StartappAds = new StartappHelper(this) {

            @Override
            public void OnFullAdSuccess() {
                Log("OnFullAdSuccess");
            }

            @Override
            public void OnFullAdError() {
                Log("OnFullAdError", true);
                ResetFullAdIndex();
                LoadAds();
            }

            @Override
            public void OnBannerError() {
                Log("OnBannerError", true);
                StartappAds.RemoveBanner();
                ResetBannerIndex();
                AbsActivity.this.ShowBanner(AdsLayoutId);
            }
        };

        AppnextAds = new AppnextHelper(this) {

            @Override
            public void OnFullAdSuccess() {
                Log("OnFullAdSuccess");
            }

            @Override
            public void OnFullAdError() {
                Log("OnFullAdError", true);
                ResetFullAdIndex();
                LoadAds();
            }
        };

        AdmobAds.LogEnable = true;
        AppnextAds.LogEnable = true;
        FacebookAds.LogEnable = true;
        StartappAds.LogEnable = true;
    }

    /**
     * Shows the provider whose BannerIndex equals Utils.BannerIndex. If none matches, nothing is
     * added and no error callback fires. Does nothing when ads are disabled or the id is
     * View.NO_ID. The parameter shadows the field, which is why the next lines store it
     * explicitly.
     */
    public void ShowBanner(int AdsLayoutId) {
        if(Utils.AdsEnable && AdsLayoutId != View.NO_ID) {
            Debug.Log("Show Banner Index " + Utils.BannerIndex);
            this.AdsLayoutId = AdsLayoutId;
            RelativeLayout Layout = (RelativeLayout) findViewById(AdsLayoutId);
            // The banner keeps its own size and is centred in the container.
            RelativeLayout.LayoutParams AdViewParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            AdViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            if(Utils.Admob.BannerIndex == Utils.BannerIndex) {
                AdmobAds.ShowBanner(Layout, AdViewParams);
            } else if(Utils.Facebook.BannerIndex == Utils.BannerIndex) {
                FacebookAds.ShowBanner(Layout, AdViewParams);
            } else if(Utils.Startapp.BannerIndex == Utils.BannerIndex) {
                StartappAds.ShowBanner(Layout, AdViewParams);
            }
        }
    }

    /**
     * A provider whose InterstitialIndex is negative gets no InitFullAd call here.
     */
    public void InitFullAds() {
        if(Utils.Admob.InterstitialIndex >= 0) {
            AdmobAds.InitFullAd();
        }
        if(Utils.Facebook.InterstitialIndex >= 0) {
            FacebookAds.InitFullAd();
        }
        if(Utils.Startapp.InterstitialIndex >= 0) {
            StartappAds.InitFullAd();
        }
        if(Utils.Appnext.InterstitialIndex >= 0 && IsNewAPI) {
            AppnextAds.InitFullAd();
        }
    }

    /**
     * Starts at most one interstitial load. It stops while any helper is still loading. If the
     * AdmobAds or FacebookAds helper already holds an ad, it points Utils.InterstitialIndex at
     * that provider so ShowAds uses it. Otherwise it loads from the provider matching the index,
     * checked in the order AdmobAds, FacebookAds, AppnextAds, StartappAds.
     */
    public void LoadAds() {
        Debug.Log("# ACTIVITY LoadAds()");
        if(Utils.AdsEnable) {
            if(AdmobAds.IsLoading) {
                AdmobAds.Log(" still loading => Cancel loading");
            } else if(FacebookAds.IsLoading) {
                FacebookAds.Log(" still loading => Cancel loading");
            } else if(AppnextAds.IsLoading) {
                AppnextAds.Log(" still loading => Cancel loading");
            } else if(StartappAds.IsLoading) {
                StartappAds.Log(" still loading => Cancel loading");
            } else if(AdmobAds.IsAdLoaded()) {
                AdmobAds.Log(" already loaded => Cancel loading");
                Utils.InterstitialIndex = Utils.Admob.InterstitialIndex;
            } else if(FacebookAds.IsAdLoaded()) {
                FacebookAds.Log(" already loaded => Cancel loading");
                Utils.InterstitialIndex = Utils.Facebook.InterstitialIndex;
            } else {
               try {
                   boolean HasAd = false;
                   if (Utils.Admob.InterstitialIndex == Utils.InterstitialIndex) {
                       Debug.Log("Load full Admob");
                       AdmobAds.LoadFullAd();
                       HasAd = true;
                   } else if (Utils.Facebook.InterstitialIndex == Utils.InterstitialIndex) {
                       Debug.Log("Load full Facebook");
                       FacebookAds.LoadFullAd();
                       HasAd = true;
                   } else if(Utils.Appnext.InterstitialIndex == Utils.InterstitialIndex && IsNewAPI) {
                       Debug.Log("Load full Appnext");
                       AppnextAds.LoadFullAd();
                       HasAd = true;
                   } else if(Utils.Startapp.InterstitialIndex == Utils.InterstitialIndex) {
                       Debug.Log("Load full StartApp");
                       StartappAds.LoadFullAd();
                       HasAd = true;
                   }

                   // No provider claims the current index, so the index advances and the load is
                   // retried. Example: MaxInterstitialType 3, index 1 unmatched, a provider at 2.
                   // The index becomes 2 and the recursive call loads that provider.
                   if(!HasAd) {
                       Debug.Log("No has full ads => change full index Utils.InterstitialIndex = " + Utils.InterstitialIndex, true);
                       ResetFullAdIndex();
                       LoadAds();
                   }
               } catch (Exception e) {
                    Debug.Exception(e);
               }
            }
        }
    }

    public void ShowAds() {
        if(Utils.AdsEnable) {
            // Checked again here so that direct callers below the threshold show nothing. Display
            // is posted to the UI thread.
            if (Utils.Event >= Utils.MaxEvent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            boolean HasAd = false;
                            if (Utils.Admob.InterstitialIndex == Utils.InterstitialIndex) {
                                Debug.Log("Show full Admob");
                                HasAd = AdmobAds.ShowFullAd();
                            } else if (Utils.Facebook.InterstitialIndex == Utils.InterstitialIndex) {
                                Debug.Log("Show full Facebook");
                                HasAd = FacebookAds.ShowFullAd();
                            } else if(Utils.Appnext.InterstitialIndex == Utils.InterstitialIndex && IsNewAPI) {
                                Debug.Log("Show full Appnext");
                                HasAd = AppnextAds.ShowFullAd();
                            } else if(Utils.Startapp.InterstitialIndex == Utils.InterstitialIndex) {
                                Debug.Log("Show full StartApp");
                                HasAd = StartappAds.ShowFullAd();
                            }

                            // The counter restarts only when a helper reports that it actually
                            // showed an ad. Otherwise it stays at or above MaxEvent.
                            Utils.Event = HasAd ? 0 : Utils.Event;

                            Debug.Log("CountEvent: " + Utils.Event);
                        } catch (Exception e) {
                            Debug.Exception(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps the shared interstitial index to 0. For example, with MaxInterstitialType 3, index 2
     * becomes 0.
     */
    public void ResetFullAdIndex() {
        Utils.InterstitialIndex ++;
        if(Utils.InterstitialIndex >= Utils.MaxInterstitialType){
            Utils.InterstitialIndex = 0;
        }
        Debug.Log("ResetFullAdIndex: " + Utils.InterstitialIndex, true);
    }

    /**
     * Same wrap-around for banners, bounded by Utils.MaxBannerType.
     */
    public void ResetBannerIndex() {
        Utils.BannerIndex ++;
        if(Utils.BannerIndex >= Utils.MaxBannerType){
            Utils.BannerIndex = 0;
        }
        Debug.Log("ResetBannerIndex: " + Utils.BannerIndex, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helpers' lifecycle calls are skipped when ads are disabled. onPause and onDestroy
        // use the same guard.
        if(Utils.AdsEnable) {
            StartappAds.Resume();
        }
    }

    /**
     * The positive button closes the activity, the negative one opens the store entry for this
     * package through Utils.OpenStore, and the neutral one only dismisses.
     */
    protected void ShowReviewAndExit() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Review this app!");
        alert.setMessage("Review the app help us to improve more?");

        alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });

        alert.setNegativeButton("Review!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Utils.OpenStore(AbsActivity.this, getApplicationInfo().packageName);
            }
        });

        alert.setNeutralButton("Cancel", null);
        alert.show();
    }

    @Override
    public void onPause() {
        if(Utils.AdsEnable) {
            StartappAds.Pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(Utils.AdsEnable) {
            FacebookAds.Destroy();
            AdmobAds.Destroy();
            StartappAds.Destroy();
            AppnextAds.Destroy();
        }
        super.onDestroy();
    }

    /**
     * Assumes the theme provides a support action bar, since getSupportActionBar returns null when
     * there is none.
     */
    public void SetTitle(String Title) {
        getSupportActionBar().setTitle(Title);
    }
}
