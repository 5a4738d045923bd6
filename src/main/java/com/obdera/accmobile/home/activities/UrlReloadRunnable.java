package com.obdera.accmobile.home.activities;

/**
 * Posted when the store page asks the client to sign in: hands the current page to the store's
 * listener, which opens the login screen.
 */
class UrlReloadRunnable implements Runnable {
    final StoreActivity activity;

    UrlReloadRunnable(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navListener.onLoginRequired(activity.webContainer.webView,activity.webContainer.webView.getUrl());
    }
}
