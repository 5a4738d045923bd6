package com.obdera.accmobile.course.ui;

import android.view.View;

import e.b.a.a_2;

/**
 * 时段选择回调。
 */
class TimeSelectListener implements a_2.b_2 {
    final AddAppointmentActivity activity;

    TimeSelectListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int options1, int options2, int options3, View v) {
        // Only the first column index is used; options2 and options3 are ignored.
        activity.selectedPeriod = activity.timeOptions.get(options1);
        activity.periodText.setText("" + activity.selectedPeriod.getStrInfo());
    }
}
