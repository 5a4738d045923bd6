/*
 * Web client for the learning report page. It keeps the default URL handling and, on any load
 * error it receives, asks the owning activity to show its error view.
 */
package com.obdera.accmobile.report;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class LearnReportWebClient extends WebViewClient {
    final LearnReportActivity activity;

    LearnReportWebClient(LearnReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.showErrorView();
    }
}
