/*
 * Forwards the Calendar picked in the sign-in calendar to the activity, which loads sign-in data
 * for it; the method is onDateSelected even though the listener is a month-select one.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.daytest.calendar.extra.CalendarView;

import java.util.Calendar;

class SignInCalendarListener implements CalendarView.OnMonthSelectListener {
    final SignInActivity activity;

    SignInCalendarListener(SignInActivity signInActivity) {
        this.activity = signInActivity;
    }

    @Override // com.obdera.accmobile.daytest.calendar.extra.CalendarView.OnMonthSelectListener
    public void onDateSelected(Calendar calendar) {
        this.activity.loadSignDataFor(calendar);
    }
}
