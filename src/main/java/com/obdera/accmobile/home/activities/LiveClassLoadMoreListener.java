/*
 * Loads the next page of the live class list: sets refreshing, moves pageIndex forward by one (for
 * example 1 to 2), then calls loadPageData.
 */
package com.obdera.accmobile.home.activities;

class LiveClassLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final LiveClassActivity activity;

    LiveClassLoadMoreListener(LiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = true;
        activity.pageIndex++;
        activity.loadPageData();
    }
}
