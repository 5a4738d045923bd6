/*
 * Swaps the web view and the error view when a page fails or finishes loading, after the base
 * client's own handling runs.
 */
package com.obdera.web;

import android.app.Activity;
import android.view.View;

import com.obdera.web.client.BaseWebViewClient;

class X5ViewClient extends BaseWebViewClient {
    final X5JSWebActivity webActivity;

    X5ViewClient(X5JSWebActivity webActivity, Activity activity, View loading) {
        super(activity, loading);
        this.webActivity = webActivity;
    }

    @Override
    public void onPageError() {
        super.onPageError();
        webActivity.webView.setVisibility(View.GONE);
        webActivity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        if (webActivity.webView != null) {
            // This is the only place that makes the web view visible again after
            // ReloadClickListener or onPageError hid it.
            webActivity.webView.setVisibility(View.VISIBLE);
        }
    }
}
