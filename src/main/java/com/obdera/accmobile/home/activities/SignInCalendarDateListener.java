/*
 * Answers a tap on a calendar day with a toast saying why that day can't be signed: already
 * signed, in the past, or in the future. The tapped date and today are both cut to midnight before
 * comparing, so only the day counts.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;
import com.obdera.accmobile.daytest.calendar.MonthView;
import com.obdera.framework.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

class SignInCalendarDateListener implements MonthView.DateSelectListener {
  final SignInActivity activity;

  SignInCalendarDateListener(SignInActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDaySelected(MonthCellDescriptor day) {
    Date date = day.getDate();
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);//小时
    cal.set(Calendar.MINUTE, 0);//分
    cal.set(Calendar.SECOND, 0);//秒
    cal.set(Calendar.MILLISECOND, 0);//毫秒
    Calendar today = Calendar.getInstance();
    today.set(Calendar.HOUR_OF_DAY, 0);//小时
    today.set(Calendar.MINUTE, 0);//分
    today.set(Calendar.SECOND, 0);//秒
    today.set(Calendar.MILLISECOND, 0);//毫秒
    // Calendar.equals compares the time and the calendar settings, so this match works only when
    // the stored sign dates are also midnight-normalized Calendars.
    if (activity.calendarView.getSignCals().contains(cal)) {
      ToastUtils.showToast(activity, "该日已签到", android.widget.Toast
          .LENGTH_SHORT);
    } else {
      // Tapping today when it is not yet signed falls through both branches and shows nothing.
      if (cal.before(today)) {
        ToastUtils.showToast(activity, "该日已过，无法签到", android.widget.Toast
            .LENGTH_SHORT);
      } else if (cal.after(today)) {
        ToastUtils.showToast(activity, "请在当日准时签到", android.widget.Toast
            .LENGTH_SHORT);
      }
    }
  }
}
