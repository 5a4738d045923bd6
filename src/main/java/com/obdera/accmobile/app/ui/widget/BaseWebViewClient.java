/*
 * Extends JsBridge around the given WebView and keeps the owning BaseWebView in webView2 for
 * package code.
 */
package com.obdera.accmobile.app.ui.widget;

import android.webkit.WebView;

import com.obdera.web.bridge.JsBridge;

class BaseWebViewClient extends JsBridge {

    BaseWebViewClient(BaseWebView baseWebView, WebView webView) {
        super(webView);
        this.webView2 = baseWebView;
    }

    final BaseWebView webView2;

}
