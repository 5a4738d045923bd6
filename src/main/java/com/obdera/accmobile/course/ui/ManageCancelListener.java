package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/** 「取消」关闭选择器 */
class ManageCancelListener implements View.OnClickListener {
    final AddAppointmentViewInitializer parent;

    ManageCancelListener(AddAppointmentViewInitializer parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only dismiss() is called here; ManageDoneListener calls returnData() before it.
        parent.activity.timePicker.dismiss();
    }
}
