/*
 * Web view client that keeps every link inside the same view: it loads the requested URL itself
 * and returns true so nothing else handles it.
 */
package com.obdera.web.widget;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class UrlOverrideClient extends WebViewClient {
    final ChromeClientImpl chromeClient;

    UrlOverrideClient(ChromeClientImpl chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
