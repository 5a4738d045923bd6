package com.obdera.web.bridge;

import com.tencent.smtt.sdk.WebView;

/**
 * Holds the X5 web view whose own touch and scroll handling {@link WebViewCallbackAdapter} calls.
 */
class WebViewCallbackHost {

    final WebView webView;

    WebViewCallbackHost(WebView webView) {
        this.webView = webView;
    }
}
