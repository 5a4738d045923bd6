/*
 * Click handler for the next-month arrow: after tracking, it moves CalendarView's pager one page
 * forward and leaves the title, arrows and offset to whatever page listener the pager has.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 描述 日历控件下一月按钮增加点击监听
 */
class NextMonthClickListener implements View.OnClickListener {
    final CalendarView calendarView;
    
    NextMonthClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }
    
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int currentPosition = calendarView.pager.getCurrentItem();
        currentPosition = currentPosition + 1;
        calendarView.pager.setCurrentItem(currentPosition);
    }
}
