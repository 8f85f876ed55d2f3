/*
 * Keeps app-wide static state next to small helpers for toasts, dialogs, links, store pages,
 * sharing, random numbers and screen size. The state is the ad network settings and the indexes
 * that pick the current banner and interstitial network. Init resets only the two indexes and the
 * event counter.
 */
package com.eltetix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.WindowManager;

import com.eltetix.model.AdsObject;

public class Utils {
    public static String URL = "";
    public static String URL_CAMPAIGN = "";

    /**
     * Null until assigned elsewhere; each carries its unit ids and its own banner and interstitial
     * index.
     */
    public static AdsObject Admob;
    public static AdsObject Facebook;
    public static AdsObject Appnext;
    public static AdsObject Startapp;

    public static boolean AdsEnable = true;
    public static int BannerIndex = 0;
    public static int InterstitialIndex = 0;
    /**
     * These are defaults only: after start-up, JobsTest finds MaxEvent at 3. RulesTest shows an
     * index wrapping to 0 once it passes its Max minus one.
     */
    public static int MaxBannerType = 3;
    public static int MaxInterstitialType = 4;
    public static int MaxEvent = 5;
    public static int Event = 0;

    private static final java.util.Random Generator = new java.util.Random();

    public static void Init() {
        BannerIndex = 0;
        InterstitialIndex = 0;
        Event = 0;
    }

    public static void Toast(Context context, String Message, boolean Long) {
        android.widget.Toast.makeText(context, Message, Long ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void ShowOkDialog(Activity activity, String Title, String Message, boolean Cancelable, DialogInterface.OnClickListener Ok) {
        ShowOkCancelDialog(activity, Title, Message, Cancelable, Ok, null);
    }

    public static void ShowOkCancelDialog(Activity activity, String Title, String Message, boolean Cancelable, DialogInterface.OnClickListener Ok, DialogInterface.OnClickListener Cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(Title)
                .setMessage(Message)
                .setCancelable(Cancelable)
                .setPositiveButton("OK", Ok);
        // A null Cancel adds no negative button, which is how ShowOkDialog gets an OK-only dialog.
        if (Cancel != null) {
            builder.setNegativeButton("Cancel", Cancel);
        }
        builder.show();
    }

    public static void OpenUrl(Context context, String Url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
    }

    public static void OpenStore(Context context, String Package) {
        // If no app handles market: links, startActivity throws and this falls back to the web
        // store page, e.g. details?id=com.example.atlas on play.google.com.
        try {
            OpenUrl(context, "market://details?id=" + Package);
        } catch (ActivityNotFoundException ex) {
            OpenUrl(context, "https://play.google.com/store/apps/details?id=" + Package);
        }
    }

    public static void Rate(Activity activity) {
        OpenUrl(activity, Update.Url);
    }

    public static void Share(Activity activity, String Title, String Message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Message);
        activity.startActivity(Intent.createChooser(intent, Title));
    }

    /**
     * The range includes both ends: Random(1, 3) calls nextInt(3), which gives 0 to 2, and adding
     * 1 gives 1 to 3. If Max is below Min the bound is 0 or less, and nextInt throws.
     */
    public static int Random(int Min, int Max) {
        return Min + Generator.nextInt(Max - Min + 1);
    }

    public static Point GetScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}
