/*
 * JavaScript bridge that X5WebView installs on itself under the name JavaScriptInterface while
 * configuring settings.
 */
package com.obdera.web.widget;

import com.obdera.web.bridge.JsBridge;

class WebJsInterface extends JsBridge {
    final X5WebView outerWebView;

    WebJsInterface(X5WebView outerWebView, X5WebView x5WebView) {
        super(x5WebView);
        this.outerWebView = outerWebView;
    }
}
