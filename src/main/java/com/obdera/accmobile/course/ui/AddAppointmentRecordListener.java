/*
 * Reports each tap to EventTracker, then opens AppointmentRecordActivity through its launch
 * method, passing the owning activity's context and classId fields as they are at tap time.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 「预约记录」入口。
 */
class AddAppointmentRecordListener implements View.OnClickListener {
    final AddAppointmentActivity activity;

    AddAppointmentRecordListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        AppointmentRecordActivity.launch(activity.context, activity.classId);
    }
}
