/*
 * Web view client for TrainDetailActivity that keeps the default handling and, once a page has
 * finished loading, hides the loading view shown in initData.
 */
package com.obdera.accmobile.wzwpractice.activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class PageFinishedClient extends WebViewClient {
    final TrainDetailActivity activity;

    PageFinishedClient(TrainDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.hideLoadingView();
    }
}
