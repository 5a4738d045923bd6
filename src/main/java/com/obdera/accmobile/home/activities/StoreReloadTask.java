/*
 * Runnable that reloads the store web view's current URL through the activity's navListener.
 */
package com.obdera.accmobile.home.activities;

class StoreReloadTask implements Runnable {
    final StoreActivity storeActivity;

    StoreReloadTask(StoreActivity activity) {
        storeActivity = activity;
    }

    @Override
    public void run() {
        storeActivity.navListener.loadUrl(storeActivity.webContainer.webView, storeActivity.webContainer.webView.getUrl());
    }
}
