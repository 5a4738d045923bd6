/*
 * Single-method callback that is handed an X5WebView through initWebView.
 */
package com.obdera.web.bridge;

import com.obdera.web.widget.X5WebView;

public interface X5WebViewListener {
    void initWebView(X5WebView webView);
}
