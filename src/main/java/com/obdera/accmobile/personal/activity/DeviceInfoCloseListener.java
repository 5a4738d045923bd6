/*
 * Click handler that records the click with EventTracker and then closes the DeviceInfoActivity it
 * was built with.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DeviceInfoCloseListener implements View.OnClickListener {
    final DeviceInfoActivity activity;
    DeviceInfoCloseListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
