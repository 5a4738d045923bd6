package com.obdera.baseui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view client of {@link BaseWebActivity}: links open in the same web view, a finished
 * page is handed to the activity, and a failed load shows its error panel.
 */
class WebClient extends WebViewClient {

    final BaseWebActivity activity;

    WebClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showErrorView3();
    }
}
