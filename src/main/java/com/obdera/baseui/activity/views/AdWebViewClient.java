/*
 * Web view client for the ad page; returning false keeps every link loading inside the ad WebView
 * instead of passing it to another app.
 */
package com.obdera.baseui.activity.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    private final AdvertiseLayout layout;

    AdWebViewClient(AdvertiseLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return false;
    }
}
