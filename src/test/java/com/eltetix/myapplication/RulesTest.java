/*
 * Pins down two rules the jobs rest on: the promoted app is still mixed in when a category's list
 * is empty, and the banner and interstitial indexes wrap back to 0 after their highest value.
 */
package com.eltetix.myapplication;

import static org.junit.Assert.assertEquals;

import com.eltetix.lib.Utils;
import com.eltetix.view.AbsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The rules that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {
    @Test
    public void promoIsMixedIntoAnEmptyList() throws Exception {
        Start(LISTS + "Basics.json", "{\"data\": []}");
        assertEquals(Arrays.asList("Atlas Maps"), Rows());
    }

    @Test
    public void adIndexesWrapAroundAtTheirMaximum() throws Exception {
        Start();
        AbsActivity activity = (AbsActivity) device.activity;
        // If MaxBannerType is 3, the index goes from 1 to 2 and then wraps to 0; the interstitial
        // index wraps straight from its top value to 0.
        Utils.BannerIndex = Utils.MaxBannerType - 2;
        activity.ResetBannerIndex();
        assertEquals(Utils.MaxBannerType - 1, Utils.BannerIndex);
        activity.ResetBannerIndex();
        assertEquals(0, Utils.BannerIndex);
        Utils.InterstitialIndex = Utils.MaxInterstitialType - 1;
        activity.ResetFullAdIndex();
        assertEquals(0, Utils.InterstitialIndex);
    }
}
