package com.obdera.accmobile.home.activities;

class LoadUrlRunnable implements Runnable {
    final StoreJsBridge bridge;
    final String url;

    LoadUrlRunnable(StoreJsBridge storeJsBridge, String str) {
        this.bridge = storeJsBridge;
        this.url = str;
    }

    @Override
    public void run() {
        this.bridge.activity.navListener.onUrlLoading(bridge.activity.webContainer.webView, this.url);
    }
}
