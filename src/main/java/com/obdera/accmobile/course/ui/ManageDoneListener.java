/*
 * Wired by AddAppointmentViewInitializer to the done button of the picker layout, it reaches the
 * activity's timePicker through that initializer's activity field. It reports the tap to
 * EventTracker before touching the picker.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 「完成」确认选择后关闭选择器 */
class ManageDoneListener implements View.OnClickListener {
    final AddAppointmentViewInitializer parent;

    ManageDoneListener(AddAppointmentViewInitializer parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // returnData() runs before dismiss(); ManageCancelListener calls only dismiss().
        parent.activity.timePicker.returnData();
        parent.activity.timePicker.dismiss();
    }
}
