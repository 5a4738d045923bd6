/*
 * Calls the page's showTip JavaScript function with a fixed tip text on the activity's WebView,
 * and does nothing when the WebView is null.
 */
package com.obdera.accmobile.shopping.activities;

import android.webkit.WebView;

class ChatTipRunnable implements Runnable {
    final ChatWebActivity activity;

    ChatTipRunnable(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebView webView = activity.webView;
        if (webView != null) {
            webView.loadUrl("javascript:showTip('图片发送中')");
        }

    }
}
