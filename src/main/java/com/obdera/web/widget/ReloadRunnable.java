/*
 * Task that reloads the given X5WebView, posted with a delay by its RELOAD_WEBVIEW event handler.
 */
package com.obdera.web.widget;

import android.util.Log;

/**
 * 重新加载网页
 */
class ReloadRunnable implements Runnable {
    final X5WebView x5WebView;

    ReloadRunnable(X5WebView x5WebView) {
        this.x5WebView = x5WebView;
    }

    @Override
    public void run() {
        x5WebView.reload();

        // The URL is read only for the debug log.
        String url = x5WebView.getUrl();

        Log.d(X5WebView.TAG, "reloadWebView: url == " + url);
    }
}
