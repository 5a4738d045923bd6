/*
 * Stores the X5WebView passed to initWebView and sets its mixed-content mode to compatibility; a
 * null view is ignored, and any view stored earlier stays.
 */
package com.obdera.accmobile.analytics;

import android.webkit.WebSettings;

import com.obdera.web.bridge.X5WebViewListener;
import com.obdera.web.widget.X5WebView;

public class WebCacheConfig implements X5WebViewListener {
    private X5WebView webView;

    public X5WebView getWebView() {
        return webView;
    }

    @Override
    public void initWebView(X5WebView webView) {
        if (webView == null) {
            return;
        }
        this.webView = webView;
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
