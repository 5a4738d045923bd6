/*
 * Click handler for SafeActivity that records the click with EventTracker and then opens
 * HisDeviceActivity.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SafeHisDeviceClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafeHisDeviceClickListener(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.startActivity(new Intent(activity, HisDeviceActivity.class));
    }
}
