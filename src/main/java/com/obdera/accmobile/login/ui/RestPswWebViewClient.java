package com.obdera.accmobile.login.ui;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps the pages of the find-password flow inside the screen's web view; a page that asks to
 * go back to the app's login (an app scheme rather than http) closes the screen.
 */
class RestPswWebViewClient extends WebViewClient {

    final LoginRestPswActivity activity;

    RestPswWebViewClient(LoginRestPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            view.loadUrl(url);
        } else {
            activity.finish();
        }
        return true;
    }
}
