/*
 * Click handler for a course row: it reports the click to EventTracker, then asks the owning
 * CourseAdapter to show its alert dialog with the stored message.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AlertClickListener implements View.OnClickListener {
    final CourseAdapter adapter;
    final String alertMessage;

    AlertClickListener(CourseAdapter adapter, String alertMessage) {
        this.adapter = adapter;
        this.alertMessage = alertMessage;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        CourseAdapter.dispatchAlert(adapter, alertMessage);
    }
}
