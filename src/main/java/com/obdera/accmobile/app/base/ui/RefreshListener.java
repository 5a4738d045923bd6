/*
 * Sets loadType to 2 so loadListData restarts at startIndex 1 and showList replaces the items.
 */
package com.obdera.accmobile.app.base.ui;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final BaseModelListActivity activity;

    RefreshListener(BaseModelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadType = 2;
        activity.loadListData();
    }
}
