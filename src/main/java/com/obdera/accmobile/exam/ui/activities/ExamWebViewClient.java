/*
 * Navigation client for the exam WebView that loads each requested URL in the same view and
 * registers a fresh exam bridge, so close stays reachable from pages reached by links.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExamWebViewClient extends WebViewClient{
    final ExamWebActivity activity;
    ExamWebViewClient(ExamWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        ExamWebActivity.ExitJsInterface exitInterface = activity.new ExitJsInterface();
        activity.webView.addJavascriptInterface(exitInterface, "exam");
        return true;

    }
}
