/*
 * Receives the date chosen in the picker, stores it in the activity as formatted by formatDate,
 * and shows that same value in dateText.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import java.util.Date;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 日期选择回调。
 */
class DateSelectListener implements TimePickerView.OnTimeSelectListener {
    final AddAppointmentActivity activity;

    DateSelectListener(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // A null date leaves the previous selection and its label untouched.
        if (date == null) {
            return;
        }
        activity.selectedDate = activity.formatDate(date);
        activity.dateText.setText("" + activity.selectedDate);
    }
}
