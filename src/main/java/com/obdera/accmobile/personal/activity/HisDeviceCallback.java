/*
 * Ends the device-history load for HisDeviceActivity. It always stops the list's pull-refresh and
 * hides the loading view first, then either shows the returned devices or falls through to the
 * activity's error view.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class HisDeviceCallback implements DataCallback {

    final HisDeviceActivity activity;

    HisDeviceCallback(HisDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.listView.stopRefresh();
        activity.hideLoadingView();
        if (response.getSuccess()) {
            if (response.getData() != null &&
                    response.getData().size() > 0) {
                activity.showDevices(response.getData());
                return;
            }
            // A successful but empty result gets a "no history devices yet" message with retry
            // hidden. A failed result skips this and reaches showErrorView with the error view
            // left as it was.
            activity.errorView.setMessage("暂无历史设备");
            activity.errorView.setRetryVisible(false);
        }
        activity.showErrorView();
    }
}
