/*
 * Hands a URL from the store JS bridge to the store activity's navigation listener, together with
 * that activity's web view, when run.
 */
package com.obdera.accmobile.home.activities;

class LoadUrlRunnable implements Runnable {
    final StoreJsBridge bridge;
    final String url;

    LoadUrlRunnable(StoreJsBridge storeJsBridge, String targetUrl) {
        this.bridge = storeJsBridge;
        this.url = targetUrl;
    }

    @Override
    public void run() {
        this.bridge.activity.navListener.onUrlLoading(bridge.activity.webContainer.webView, this.url);
    }
}
