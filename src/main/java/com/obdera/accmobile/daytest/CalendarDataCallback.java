/*
 * Turns the server's list of CalendarDay entries into two sets of marked days on the calendar of
 * DayTestCalendarActivity. Each entry's date is parsed with the activity's dateFormat and sorted
 * by state into calendarsBefore or calendarsAfter. Each non-empty list is then posted to
 * activity.handler, where CalendarHandler hands what 0 to addRightCals and what 1 to addWrongCals.
 * Both lists and both sets of marks are cleared first, so a new response replaces the previous one
 * instead of adding to it.
 */
package com.obdera.accmobile.daytest;

import android.content.Context;
import android.os.Message;

import app.ui.Dialogs;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.text.ParseException;
import java.util.Calendar;

class CalendarDataCallback implements DataCallback<CalendarDay> {
    private final DayTestCalendarActivity activity;

    CalendarDataCallback(DayTestCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<CalendarDay> result) {
        // The loading dialog is hidden on both paths; on failure the toast is shown first.
        if (result.getSuccess()) {
            Dialogs.hideLoading(activity.context);
            // A successful but empty list changes nothing and shows no toast; only a null list
            // reports failure.
            if (result.getData() != null && result.getData().size() > 0) {
                activity.calendarsBefore.clear();
                activity.calendarsAfter.clear();
                activity.calendarView.clearRightCals();
                activity.calendarView.clearWrongCals();
                for (int i = 0; i < result.getData().size(); i++) {
                    CalendarDay data = result.getData().get(i);
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // An entry with an unparsable date is skipped and not marked.
                        calendar.setTime(activity.dateFormat.parse(data.getDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // Only state "1" goes to the list drawn by addRightCals; any other value,
                    // including null, goes to the other list.
                    if ("1".equals(data.getState())) {
                        activity.calendarsBefore.add(calendar);
                    } else {
                        activity.calendarsAfter.add(calendar);
                    }
                }
                if (activity.calendarsBefore.size() > 0) {
                    Message message = Message.obtain();
                    message.what = 0;
                    // The message carries the activity's own list object, which the next response
                    // clears and refills.
                    message.obj = activity.calendarsBefore;
                    activity.handler.sendMessage(message);
                }
                if (activity.calendarsAfter.size() > 0) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = activity.calendarsAfter;
                    activity.handler.sendMessage(message);
                }
            } else if (result.getData() == null) {
                ToastUtils.showMessage((Context) activity.context, (CharSequence) "获取日历信息失败");
            }
        } else {
            ToastUtils.showMessage((Context) activity.context, (CharSequence) "获取日历信息失败");
            Dialogs.hideLoading(activity.context);
        }
    }
}
