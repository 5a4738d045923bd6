/*
 * Reports each tap to EventTracker, then calls onBackPressed on the AddAppointmentActivity it was
 * built with, so that activity's own back handling decides what happens.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击后执行返回。
 */
class AddAppointmentBackListener implements View.OnClickListener {
    final AddAppointmentActivity activity;

    AddAppointmentBackListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.onBackPressed();
    }
}
