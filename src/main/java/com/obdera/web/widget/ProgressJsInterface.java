/*
 * Default JavaScript bridge for X5ProgressWebView, bound to the inner web view and holding its
 * owning widget.
 */
package com.obdera.web.widget;

import com.obdera.web.bridge.JsBridge;

class ProgressJsInterface extends JsBridge {
    final X5ProgressWebView progressWebView;

    ProgressJsInterface(X5ProgressWebView progressWebView, X5WebView webView) {
        super(webView);
        this.progressWebView = progressWebView;
    }
}
