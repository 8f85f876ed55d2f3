/*
 * Splash screen base that, on every resume, fetches a JSON config and copies it into static fields
 * of Update, Utils and Data. OnProcess parses the update info, the ad rotation limits, each
 * provider's ad indices and the more-apps list. OnSuccess compares the Update.Version stored there
 * with the installed version name, then either shows an update dialog or calls the subclass's
 * OpenMainActivity. A failed fetch or parse sets IsError, so a tap on the main layout retries.
 */
package com.eltetix.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.eltetix.lib.Data;
import com.eltetix.lib.Debug;
import com.eltetix.lib.Update;
import com.eltetix.lib.Utils;
import com.eltetix.model.HttpRequest;
import com.eltetix.model.OtherAppObject;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbsSplashActivity extends Activity {
    /**
     * While true, a tap clears it before refetching, so further taps start no parallel request
     * until the next failure.
     */
    boolean IsError;
    /**
     * Selects which config the request fetches. It stays empty until InitContent sets it.
     */
    String  ConfigName = "";

    /**
     * The title feature is requested before setContentView, as Android requires. ConfigName is
     * stored for GetData, and a tap on MainLayoutId is wired to retry after an error.
     */
    protected void InitContent(int Layout, int MainLayoutId, String ConfigName) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout);
        this.ConfigName = ConfigName;

        RelativeLayout layout = (RelativeLayout)findViewById(MainLayoutId);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsError) {
                    IsError = false;
                    GetData();
                    Utils.Toast(AbsSplashActivity.this, "Retrying...", false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Init();

        // onResume follows onCreate, so Utils and Data are initialised before the fetch writes
        // into them.
        Utils.Init();
        Data.Init();

    }

    public abstract void Init();

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the store, so the config and version check
        // repeat each time.
        GetData();
    }

    /**
     * Called when no update is newer, when the installed version cannot be read, or when the user
     * cancels an optional update.
     */
    public abstract void OpenMainActivity();

    public void GetData() {
        // The nanosecond timestamp makes each request unique, so caches cannot return an earlier
        // config.
        String Url = "https://config.example/config/android/" + ConfigName + ".php?time=" + System.nanoTime();
        HttpRequest Request = new HttpRequest(Url, new HttpRequest.HttpRequestCallback() {
            @Override
            public void OnSuccess() {
                String version = "";
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0 );
                    version = info.versionName;
                    Debug.Log("Old version: " + version + " New version: " + Update.Version);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // An empty version means the package lookup failed. The check is skipped and the
                // main activity opens.
                if(version.length() > 0) {
                    int Compare = 0;

                    try {
                        String[] New = Update.Version.split("\\.");
                        String[] Old = version.split("\\.");
                        // Compares dotted parts as integers, padding the shorter version with
                        // zeros and stopping at the first difference. New 1.2.10 against old 1.2.9
                        // gives 10 - 9 = 1, an update. 1.2 against 1.2.0 gives 0. A non-numeric
                        // part throws before assigning, leaving Compare at 0.
                        for (int i = 0; Compare == 0 && i < Math.max(New.length, Old.length); i++) {
                            Compare = (i < New.length ? Integer.parseInt(New[i]) : 0) - (i < Old.length ? Integer.parseInt(Old[i]) : 0);
                        }
                    } catch (Exception e) {
                        Debug.Exception(e);
                    }

                    if (Compare > 0) {
                        Debug.Log("Update version");
                        // A forced update offers only an OK button that calls Utils.Rate, with no
                        // path to OpenMainActivity. The optional one lets the cancel button
                        // continue to it.
                        if(Update.Force) {
                            Utils.ShowOkDialog(AbsSplashActivity.this, Update.Title, Update.Message, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.Rate(AbsSplashActivity.this);
                                }
                            });
                        } else {
                            Utils.ShowOkCancelDialog(AbsSplashActivity.this, Update.Title, Update.Message, false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.Rate(AbsSplashActivity.this);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OpenMainActivity();
                                }
                            });
                        }

                        // OpenMainActivity is skipped here. The dialog buttons decide what happens
                        // next.
                        return;
                    }
                }

                OpenMainActivity();
            }

            @Override
            public void OnError() {
                IsError = true;
                Utils.Toast(AbsSplashActivity.this, "Can not get data! Please try again!", true);
            }

            // Returns true only if the whole body parsed. A missing required key or a wrong type
            // aborts the rest, sets IsError and returns false, leaving fields already assigned in
            // place.
            @Override
            public boolean OnProcess(String Str) {
                boolean Success = false;
                try {
                    JSONObject json = new JSONObject(Str);
                    // The default update target is this package's store page. Only a non-empty url
                    // from the config replaces it.
                    Update.Url = "https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName + "&time=" + System.currentTimeMillis();
                    if(json.has("update")) {
                        JSONObject jsonUpdate = json.optJSONObject("update");
                        Update.Title   = jsonUpdate.getString("title");
                        Update.Message = jsonUpdate.getString("message");
                        Update.Version = jsonUpdate.getString("version");
                        String Url = jsonUpdate.getString("url");
                        Update.Force   = jsonUpdate.getBoolean("force");
                        if(Url.length() > 0) {
                            Update.Url = Url;
                        }
                    }

                    if(json.has("max")) {
                        JSONObject jsonMax = json.getJSONObject("max");
                        Utils.MaxBannerType         = jsonMax.getInt("banner");
                        Utils.MaxInterstitialType   = jsonMax.getInt("full");
                        Utils.MaxEvent              = jsonMax.getInt("event");
                        // Starting one below the threshold makes the first back-stack change in
                        // AbsActivity show an interstitial. For example, event 4 sets Utils.Event
                        // to 3, and the next increment reaches 4.
                        Utils.Event                 = Utils.MaxEvent - 1;
                    }

                    // Matches provider names case-insensitively to each provider's banner and
                    // interstitial slot. Unknown names are only logged.
                    JSONArray jsonArray = json.optJSONArray("ads");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String Name = jsonObject.getString("name");
                            int Banner = jsonObject.getInt("banner");
                            int Full = jsonObject.getInt("full");

                            if (Name.equalsIgnoreCase("admob")) {
                                Utils.Admob.BannerIndex = Banner;
                                Utils.Admob.InterstitialIndex = Full;
                            } else if (Name.equalsIgnoreCase("facebook")) {
                                Utils.Facebook.BannerIndex = Banner;
                                Utils.Facebook.InterstitialIndex = Full;
                            } else if (Name.equalsIgnoreCase("startapp")) {
                                Utils.Startapp.BannerIndex = Banner;
                                Utils.Startapp.InterstitialIndex = Full;
                            } else if (Name.equalsIgnoreCase("appnext")) {
                                Utils.Appnext.BannerIndex = Banner;
                                Utils.Appnext.InterstitialIndex = Full;
                            }

                            Debug.Log("Name " + Name + " BannerIndex: " + Banner + " InterstitialIndex " + Full);
                        }
                    }

                    JSONArray jsonArrayCam = json.optJSONArray("more_app");
                    // Cleared first so a refetch replaces the earlier entries. A missing array
                    // leaves the list empty.
                    Data.OtherAppList.clear();
                    if (jsonArrayCam != null) {
                        for (int i = 0; i < jsonArrayCam.length(); i++) {
                            // Null slots and entries without a name are skipped. Disabled entries
                            // are still read, so a missing enable key throws.
                            if (!jsonArrayCam.isNull(i)) {
                                JSONObject jsonObject = jsonArrayCam.getJSONObject(i);
                                if (jsonObject.has("name")) {
                                    String Name     = jsonObject.getString("name");
                                    String Package  = jsonObject.getString("url");
                                    String Icon     = Utils.URL_CAMPAIGN + jsonObject.getString("icon");
                                    String Detail   = Name;

                                    if (jsonObject.has("detail")) {
                                        Detail = jsonObject.getString("detail");
                                    }

                                    boolean Enable = jsonObject.getBoolean("enable");

                                    if (Enable) {
                                        // The first argument is the position in the config array,
                                        // not in the list, so skipped entries leave gaps in those
                                        // values.
                                        OtherAppObject object = new OtherAppObject(i, 5, Name, Icon, Package, Detail);
                                        Data.OtherAppList.add(object);
                                    }
                                }
                            }
                        }
                    }

                    Success = true;
                } catch (Exception e) {
                    Debug.Exception(e);
                    IsError = true;
                }

                return Success;
            }
        });

        Request.execute();
    }
}
