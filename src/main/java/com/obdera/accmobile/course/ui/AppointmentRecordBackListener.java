/*
 * Reports each tap to EventTracker, then calls onBackPressed on the AppointmentRecordActivity, so
 * that activity's own back handling decides what happens.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 点击后执行返回 */
class AppointmentRecordBackListener implements View.OnClickListener {
    final AppointmentRecordActivity activity;

    AppointmentRecordBackListener(AppointmentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.onBackPressed();
    }
}
