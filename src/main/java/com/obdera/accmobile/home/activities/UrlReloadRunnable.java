package com.obdera.accmobile.home.activities;

class UrlReloadRunnable implements Runnable {
    final StoreHolder owner;

    UrlReloadRunnable(StoreHolder holder) {
        owner = holder;
    }

    @Override
    public void run() {
        owner.activity.navListener.onLoginRequired(owner.activity.webContainer.webView,owner.activity.webContainer.webView.getUrl());
    }
}
