/*
 * Pull-to-refresh handler. Only after the fragment's firstLoad flag is set does it mark a refresh
 * as pending and reload the data.
 */
package com.obdera.accmobile.home.feeds;

class NewBookRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final HomeRecommendFragment fragment;

    NewBookRefreshListener(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.firstLoad) {

            fragment.refreshPending = true;
            fragment.refreshData();
        }
    }
}
