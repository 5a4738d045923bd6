package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.home.widget.web.WebViewListener;
import com.tencent.smtt.sdk.WebView;

class StoreWebViewListener implements WebViewListener {
    final StoreActivity activity;

    StoreWebViewListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onLoginRequired(WebView view, String url) {
        LoginUtils.startLoginForResult(activity,14);
    }
}
