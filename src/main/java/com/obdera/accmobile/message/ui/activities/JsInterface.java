package com.obdera.accmobile.message.ui.activities;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * What an article page's script may ask of the app (as "JavaScriptInterface"): close the page,
 * or read the article's title.
 */
class JsInterface {
    final ServiceWebActivity activity;
    final WebView webView;

    JsInterface(ServiceWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public String getTitle() {
        return activity.snMessage == null ? "" : activity.snMessage.getTitle();
    }
}
