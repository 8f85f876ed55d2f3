/*
 * A splash screen that passes its layout, root view id and a config key to the base class. Through
 * Init it sets the shared base addresses and ad settings in Utils. It moves on to MainActivity
 * when the base calls OpenMainActivity.
 */
package com.eltetix.myapplication;

import android.content.Intent;
import android.os.Bundle;

import com.eltetix.lib.Utils;
import com.eltetix.model.AdsObject;
import com.eltetix.view.AbsSplashActivity;

public class SplashActivity extends AbsSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitContent(R.layout.activity_splash, R.id.layoutSplash, "gta_wiki_config");
    }

    @Override
    public void OpenMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        // finish removes the splash from the back stack, so pressing back on the main screen does
        // not return to it.
        finish();
    }

    @Override
    public void Init() {
        // Every data and page address built in MainActivity and MyObject starts with this prefix,
        // so it must end with a slash.
        Utils.URL = "https://data-host.example/data/gta_wiki/";
        Utils.URL_CAMPAIGN = "https://data-host.example/config/campaign/";

        Utils.Facebook = new AdsObject(0, "YOUR_FACEBOOK_PLACEMENT_ID_1", "YOUR_FACEBOOK_PLACEMENT_ID_2", 0, 0, "Facebook");
        Utils.Admob = new AdsObject(1, "YOUR_ADMOB_AD_UNIT_ID_1", "YOUR_ADMOB_AD_UNIT_ID_2", 1, 1, "Admob");
        Utils.Appnext = new AdsObject(2, "", "YOUR_APPNEXT_PLACEMENT_ID", 2, 3, "Appnext");
        Utils.Startapp = new AdsObject(3, "YOUR_STARTAPP_APP_ID", "YOUR_STARTAPP_APP_ID", -1, 2, "Startapp");
    }
}
