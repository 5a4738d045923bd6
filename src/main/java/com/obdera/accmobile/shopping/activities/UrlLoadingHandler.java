/*
 * Web view URL interceptor for the order confirmation screen. It returns false for every URL and
 * ignores the view and URL it receives.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.web.bridge.UrlInterceptor;
import com.tencent.smtt.sdk.WebView;

class UrlLoadingHandler implements UrlInterceptor {
    final ConfirmOrderH5Act activity;

    UrlLoadingHandler(ConfirmOrderH5Act confirmOrderH5Act) {
        this.activity = confirmOrderH5Act;
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String str) {
        return false;
    }
}
