/*
 * Applies the day lists posted by CalendarDataCallback to the activity's calendar view on the
 * handler's thread: what 0 adds right-marked days, what 1 adds wrong-marked days, and any other
 * value is ignored.
 */
package com.obdera.accmobile.daytest;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Calendar;

class CalendarHandler extends Handler {
    private final DayTestCalendarActivity activity;

    CalendarHandler(DayTestCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // msg.obj is the activity's shared list; a null obj leaves the view unchanged.
                ArrayList<Calendar> list1 = (ArrayList<Calendar>) msg.obj;
                if (list1 != null) {
                    activity.calendarView.addRightCals(list1);
                }
                break;
            case 1:
                ArrayList<Calendar> list2 = (ArrayList<Calendar>) msg.obj;
                if (list2 != null) {
                    activity.calendarView.addWrongCals(list2);
                }
                break;
            default:
                break;
        }
    }
}
