/*
 * Stores the timeOptions entry at options1 as the activity's selected period and shows its
 * getStrInfo text. The second and third wheel indexes are ignored.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * 时段选择回调。
 */
class TimeSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final AddAppointmentActivity activity;

    TimeSelectListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        activity.selectedPeriod = activity.timeOptions.get(options1);
        activity.periodText.setText("" + activity.selectedPeriod.getStrInfo());
    }
}
