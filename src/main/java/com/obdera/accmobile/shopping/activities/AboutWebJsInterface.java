/*
 * Exposes a JavaScript bridge to the X5WebView of a ShoppingaboutWebActivity; the web view goes to
 * the JsBridge superclass and the activity is kept for the page's calls.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.JavascriptInterface;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * ShoppingaboutWebActivity 中注册给 WebView 的 JS 桥。
 */
class AboutWebJsInterface extends JsBridge {

    private final ShoppingaboutWebActivity activity;

    AboutWebJsInterface(ShoppingaboutWebActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void jumpDYCourseDetailClass(String moduleCourseID) {
    }
}
