/*
 * Runnable posted by the store bridge that hands the web view and the value supplied by JavaScript
 * to the activity's navListener local-refresh hook.
 */
package com.obdera.accmobile.home.activities;

class StoreLocalRefreshTask implements Runnable {
    final StoreJsBridge owner;
    final String value;

    StoreLocalRefreshTask(StoreJsBridge owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.activity.navListener.onLocalRefresh(owner.activity.webContainer.webView, value);
    }
}
