package com.telteza.ipharmacy.HelperClasses;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads every link the user follows in the same WebView, instead of handing it to a browser.
 */
public class myWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
