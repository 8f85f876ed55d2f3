/*
 * Drives the app through its user-facing jobs, one test each. Every test launches from the splash
 * via Start, sometimes with changed sample files, then taps, types and presses Back on Device.
 * Each then checks the screen, list rows, toasts, outgoing intents, log lines, and the static
 * state left in Utils and Data.
 */
package com.eltetix.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetix.lib.Data;
import com.eltetix.lib.Utils;
import com.facebook.ads.AdSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

/** One test a job of the app, each started from the splash as the app is. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends AppTest {
    /**
     * Toast text the app shows when config or list data can't be fetched or parsed.
     */
    static final String ERROR = "Can not get data! Please try again!";

    @Test
    public void startReadsConfigThenOpensMainScreen() throws Exception {
        // These values can only come from the sample config, since the Utils defaults differ
        // (MaxEvent starts at 5) and the network objects start null.
        Start();
        assertTrue(device.activity instanceof MainActivity);
        assertEquals(3, Utils.MaxEvent);
        assertEquals(3, Utils.Appnext.InterstitialIndex);
        assertEquals(-1, Utils.Startapp.BannerIndex);
        assertEquals(1, Data.OtherAppList.size());
        assertEquals("Atlas Maps", Data.OtherAppList.get(0).Name);
    }

    @Test
    public void configErrorToastsAndTapOnSplashRetries() throws Exception {
        // Removing the config makes the first fetch fail, which leaves the splash up with the
        // error toast.
        Start(CONFIG, null);
        assertTrue(device.activity instanceof SplashActivity);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());

        // A cut-off JSON body is still served but fails to parse, so the retry ends in the same
        // toast.
        Write(CONFIG, "{\"update\": ");
        device.Tap("Splash");
        assertTrue(ShadowToast.showedToast("Retrying..."));
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertTrue(device.activity instanceof SplashActivity);

        // An empty object is enough: with no update key, the app goes straight to the main screen.
        Write(CONFIG, "{}");
        device.Tap("Splash");
        assertTrue(device.activity instanceof MainActivity);
    }

    @Test
    public void newerForcedVersionOffersOnlyTheStorePage() throws Exception {
        // A forced offer shows OK alone, with no Cancel. Back leaves the dialog up, and OK opens
        // the update url while the app stays on the splash, so there is no way past it.
        Start(CONFIG, "{\"update\": {\"title\": \"Update\", \"message\": \"Get 2.0\", \"version\": \"2.0\", \"url\": \"http://store.example/app\", \"force\": true}}");
        AlertDialog dialog = (AlertDialog) device.ShownDialog();
        assertTrue(device.Screen().contains("Update\n  Get 2.0\n  OK\n"));
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        device.Back();
        assertTrue(dialog.isShowing());
        device.Tap("OK");
        assertEquals("android.intent.action.VIEW http://store.example/app", LastIntent());
        assertTrue(device.activity instanceof SplashActivity);
    }

    @Test
    public void newerOptionalVersionCancelOpensMainScreen() throws Exception {
        Start(CONFIG, "{\"update\": {\"title\": \"Update\", \"message\": \"Get 2.0\", \"version\": \"2.0\", \"url\": \"\", \"force\": false}}");
        // With force false the dialog also offers Cancel, which skips the update; the empty url is
        // never opened.
        device.Tap("Cancel");
        assertTrue(device.activity instanceof MainActivity);
    }

    @Test
    public void mainListShowsFirstCategoryWithEnabledPromo() throws Exception {
        Start();
        // The promo may be the first or second row, but the first category's three entries keep
        // their order around it. The promo's title is red, its creator line reads Other Apps and
        // its image comes through Picasso, while ordinary rows keep black titles.
        assertTrue(Rows().indexOf("Atlas Maps") <= 1);
        assertEquals(Arrays.asList("Getting started", "Saving tips", "Money tips"), Rows().stream().filter(row -> !row.equals("Atlas Maps")).collect(Collectors.toList()));
        View promo = Row("Atlas Maps");
        assertEquals(Color.RED, ((TextView) promo.findViewById(R.id.list_item_title)).getCurrentTextColor());
        assertEquals("Other Apps", ((TextView) promo.findViewById(R.id.list_item_creator)).getText().toString());
        assertTrue(((ImageView) promo.findViewById(R.id.list_item_image)).getDrawable().getClass().getName().contains("Picasso"));
        assertEquals(Color.BLACK, ((TextView) Row("Saving tips").findViewById(R.id.list_item_title)).getCurrentTextColor());
    }

    @Test
    public void drawerCategoryReloadsListAndTitle() throws Exception {
        Start();
        // Tapping a category sets it as the title, reloads the rows with its entries plus the
        // promo, and closes the drawer.
        device.Tap("Open navigation drawer");
        assertTrue(device.Screen().contains("Categories\n  Basics\n  Controls\n"));
        device.Tap("Controls");
        assertEquals("Controls", device.activity.getActionBar().getTitle());
        assertTrue(Rows().containsAll(Arrays.asList("Driving controls", "Flying controls", "Menu keys", "Atlas Maps")));
        assertFalse(device.Screen().contains("Categories"));
    }

    @Test
    public void searchFiltersListIgnoringCase() throws Exception {
        Start();
        // TIPS keeps Saving tips and Money tips but drops Getting started and the Atlas Maps
        // promo, so matching ignores case. Clearing the text restores all 4 rows: three entries
        // plus the promo.
        device.Type("TIPS");
        assertEquals(Arrays.asList("Saving tips", "Money tips"), Rows());
        device.Type("");
        assertEquals(4, Rows().size());
    }

    @Test
    public void entryOpensItsPageAndBackReturnsToList() throws Exception {
        Start();
        // The page address joins the data host, the category folder and an html file, as
        // Device.Screen shows for the WebView. Back then returns to the list without the exit
        // dialog, and the promo opens its market: link.
        device.Tap("Saving tips");
        assertEquals("Saving tips", device.activity.getActionBar().getTitle());
        assertTrue(device.Screen().contains("[page: https://data-host.example/data/gta_wiki/Basics/saving_tips.html]"));
        device.Back();
        assertTrue(Rows().contains("Money tips"));
        assertNull(device.ShownDialog());

        device.Tap("Atlas Maps");
        assertEquals("android.intent.action.VIEW market://details?id=com.example.atlas", LastIntent());
    }

    @Test
    public void shareRateAndVoteStartOtherApps() throws Exception {
        Start();
        // Each button hands off to another app through an intent, and the drawer taps also close
        // the drawer. Vote must land on the web store page, while Rate is only checked for the app
        // id.
        device.Tap("Share");
        assertEquals("Share App!: Hi! Download this app with me!", LastIntent());
        device.Tap("Vote");
        assertTrue(LastIntent().startsWith("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.eltetix.myapplication"));
        device.Tap("Open navigation drawer");
        device.Tap("Cheats App");
        assertEquals("android.intent.action.VIEW market://details?id=com.eltetix.gta5cheats", LastIntent());
        device.Tap("Open navigation drawer");
        device.Tap("Rate");
        assertTrue(LastIntent().contains("details?id=com.eltetix.myapplication"));
        device.Tap("Open navigation drawer");
        device.Tap("Share");
        assertEquals("Share App!: Hi! Download this app with me!", LastIntent());
        assertFalse(device.Screen().contains("Categories"));
    }

    @Test
    public void backClosesDrawerElseAsksForReview() throws Exception {
        Start();
        // Back first closes an open drawer without a dialog; only on the bare main screen does it
        // ask for a review. Review! opens the store, and Exit ends the activity after all four ad
        // networks log their Destroy line.
        device.Tap("Open navigation drawer");
        device.Back();
        assertFalse(device.Screen().contains("Categories"));
        assertNull(device.ShownDialog());
        device.Back();
        assertTrue(device.Screen().contains("Review this app!"));
        device.Tap("Review!");
        assertEquals("android.intent.action.VIEW market://details?id=com.eltetix.myapplication", LastIntent());
        device.Back();
        device.Tap("Exit");
        assertNull(device.activity);
        for (String network : new String[]{"ADMOB", "FACEBOOK", "STARTAPP", "APPNEXT"}) {
            assertTrue(Logs().contains("## " + network + ": Destroy"));
        }
    }

    @Test
    public void bannerShowsAndInterstitialShowsOnEventsThenReloads() throws Exception {
        Start();
        // Facebook's banner comes first in the rotation here. The logs must show the interstitial
        // loaded before it was shown, and then a fresh load that succeeded after its close; Event
        // ends below MaxEvent.
        ViewGroup banner = device.activity.findViewById(R.id.bannerAds);
        assertEquals(com.facebook.ads.AdView.class, banner.getChildAt(0).getClass());
        String logs = Logs();
        int shown = logs.indexOf("## FACEBOOK: ShowFullAd Result: true");
        assertTrue(shown > logs.indexOf("## FACEBOOK: OnFullAdSuccess"));
        assertTrue(logs.indexOf("## FACEBOOK: OnFullAdSuccess", logs.indexOf("## FACEBOOK: OnFullAdClose=>Load Ad", shown)) > 0);
        assertTrue(Utils.Event < Utils.MaxEvent);
    }

    @Test
    public void failingNetworkMovesBannerAndInterstitialToTheNext() throws Exception {
        // With every Facebook load failing, both rotations step from index 0 to 1 and AdMob takes
        // over. The banner slot holds a single AdMob view, so the failed one was removed, and
        // AdMob's interstitial shows.
        AdSettings.FailLoads = true;
        Start();
        ViewGroup banner = device.activity.findViewById(R.id.bannerAds);
        assertEquals(1, banner.getChildCount());
        assertEquals(com.google.android.gms.ads.AdView.class, banner.getChildAt(0).getClass());
        assertEquals(1, Utils.BannerIndex);
        assertEquals(1, Utils.InterstitialIndex);
        assertTrue(Logs().contains("## ADMOB: ShowFullAd Result: true"));
    }

    @Test
    public void listThatFailsToLoadOrParseToasts() throws Exception {
        // Basics.json is removed and Controls.json holds an entry with only a name. Each list
        // fails once: one toast on the first screen and a second on switching, so an entry with
        // only a name counts as a parse failure.
        Start(LISTS + "Basics.json", null, LISTS + "Controls.json", "{\"data\": [{\"name\": \"x\"}]}");
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        device.Tap("Open navigation drawer");
        device.Tap("Controls");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
    }
}
