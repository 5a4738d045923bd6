package com.obdera.accmobile.shopping.activities;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web view client of the course selection page in ShoppingMainWebActivity: links open inside the
 * same page.
 */
class ShoppingWebViewClient extends WebViewClient {
    final ShoppingMainWebActivity activity;

    ShoppingWebViewClient(ShoppingMainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
