/*
 * Web view client for the store page that shows the activity's error view when a load fails and
 * lets the activity decide how each URL is handled.
 */
package com.obdera.accmobile.home.activities;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class StoreWebViewClient extends WebViewClient {
    final StoreActivity activity;

    StoreWebViewClient(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        activity.showErrorView();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true tells the web view that the activity has handled the URL, while false
        // lets the view load it normally.
        return activity.handleUrl(view, url);
    }
}
