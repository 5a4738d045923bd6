/*
 * Sets loadType to 1 before loadListData, so pageIndex is kept and new items are appended.
 */
package com.obdera.accmobile.app.base.ui;

class LoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final BaseModelListActivity activity;

    LoadMoreListener(BaseModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadType = 1;
        activity.loadListData();
    }
}
