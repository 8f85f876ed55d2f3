/*
 * Shows one entry's page: a WebView built in code loads the entry's Html field as a URL, with the
 * activity passed in as its context.
 */
package com.eltetix.myapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetix.view.AbsActivity;
import com.eltetix.view.AbsFragment;

public class ViewFragment extends AbsFragment {
    AbsActivity activity;
    MyObject object;

    public ViewFragment(AbsActivity activity, MyObject object) {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(activity);
        // Without a WebViewClient, link taps would leave this view for an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(object.Html);
        return webView;
    }
}
