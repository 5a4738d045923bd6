/*
 * Bridges XListView's pull-to-refresh to HisDeviceActivity.requestDevices; load-more has no
 * effect, so only a refresh sends a new request.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.baseui.widget.XListView;

class HisDeviceRefreshListener implements XListView.ListRefreshListener {

    final HisDeviceActivity activity;

    HisDeviceRefreshListener(HisDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestDevices();
    }

    @Override
    public void onLoadMore() {

    }
}
