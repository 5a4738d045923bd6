/*
 * Keeps link navigation inside the info detail web view by loading each requested URL itself and
 * returning true.
 */
package com.obdera.accmobile.home.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InforDetailWebViewClient extends WebViewClient {

    final InforDetailActivity activity;

    InforDetailWebViewClient(InforDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // On a load error, the activity's web view content is replaced with an inline failure
        // message, loaded as text/html with UTF-8 charset.
        activity.webView.loadData("页面请求失败,请检查网络是否异常!", "text/html; charset=UTF-8", null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }
}
