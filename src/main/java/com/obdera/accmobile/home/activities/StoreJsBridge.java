/*
 * Exposes three methods to JavaScript in the store web view. Each method posts a runnable to the
 * web view instead of acting on the thread that JavaScript calls arrive on. Each one does nothing
 * while the activity has no navListener.
 */
package com.obdera.accmobile.home.activities;

import android.webkit.JavascriptInterface;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

class StoreJsBridge extends JsBridge {
    final StoreActivity activity;

    StoreJsBridge(StoreActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }

    @JavascriptInterface
    public void copyCode(String result) {
        if (activity.navListener != null) {
            // JavaScript interface calls arrive on a background thread, so the work is posted so
            // that it runs on the view's UI thread.
            activity.webContainer.webView.post(new LoadUrlRunnable(this, result));
        }
    }

    @JavascriptInterface
    public void localRefresh(String uid) {
        if (activity.navListener != null) {
            activity.webContainer.webView.post(new StoreLocalRefreshTask(this, uid));
        }
    }

    @JavascriptInterface
    public void login() {
        if (activity.navListener != null) {
            activity.webContainer.webView.post(new UrlReloadRunnable(activity));
        }
    }
}
