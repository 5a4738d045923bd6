/*
 * Closes HisDeviceActivity when the bound view is tapped, reporting the click to EventTracker
 * before finishing.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HisDeviceCloseListener implements View.OnClickListener {

    final HisDeviceActivity activity;

    HisDeviceCloseListener(HisDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
