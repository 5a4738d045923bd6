/*
 * Passes the device list from a successful, non-empty response to SafeActivity.showDeviceList; a
 * failed or empty response changes nothing.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class SafeDataCallback implements DataCallback {
    final SafeActivity activity;

    SafeDataCallback(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse rsp) {
        if (rsp.getSuccess() && rsp.getData() != null && rsp.getData().size() > 0) {
            activity.showDeviceList(rsp.getData());
        }
    }
}
