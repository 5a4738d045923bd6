/*
 * Forwards the order list's refresh event to MyOrderListActivity.refresh, the same path
 * RefreshClickListener uses.
 */
package com.obdera.accmobile.shopping.activities;

class RefreshOrderListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final MyOrderListActivity activity;

    RefreshOrderListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
