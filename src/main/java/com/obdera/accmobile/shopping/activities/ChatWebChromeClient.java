/*
 * Chrome client holding a ChatWebActivity that changes nothing: onProgressChanged only calls the
 * WebChromeClient default, and every other callback is inherited unchanged.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChatWebChromeClient extends WebChromeClient {
    final ChatWebActivity activity;

    ChatWebChromeClient(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }
}
