/*
 * Click handler for the previous-month arrow: it moves CalendarView's pager back one page and,
 * when a month select listener is set, reports the new month as a Calendar.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import java.util.Calendar;

/**
 * 描述 日历控件上一月按钮增加点击监听
 */
class PrevMonthClickListener implements View.OnClickListener {
    final CalendarView calendarView;
    
    PrevMonthClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }
    
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int currentPosition = calendarView.pager.getCurrentItem();
        currentPosition = currentPosition - 1;
        calendarView.pager.setCurrentItem(currentPosition);
        if (calendarView.monthSelectListener != null) {// 调监听 返回新月份
            // Recomputes monthOffset from the target page rather than reading it. For example,
            // page 11 with currentPosition 12 gives -1, so the listener receives today's date
            // shifted back one month.
            calendarView.monthOffset = currentPosition - calendarView.currentPosition;
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, calendarView.monthOffset);
            calendarView.monthSelectListener.onDateSelected(calendar);
        }
    }
}
