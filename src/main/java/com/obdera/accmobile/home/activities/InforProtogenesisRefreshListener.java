/*
 * Pull-to-refresh listener that flags refreshing, resets paging to pageIndex 1 and pageSize 10,
 * and refetches with initData.
 */
package com.obdera.accmobile.home.activities;

class InforProtogenesisRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisRefreshListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefreshing = true;
        activity.pageIndex = 1;
        activity.pageSize = 10;
        activity.initData();
    }
}
