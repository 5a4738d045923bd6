/*
 * Page listener for CalendarView's month pager. Scroll callbacks go straight to the view's own
 * pageChangeListener, while a page selection first updates the arrows, the month offset and the
 * title, then passes the event on.
 */
package com.obdera.accmobile.daytest.calendar.extra;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.obdera.accmobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述 日历控件增加页面滑动监听
 */
class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
    final CalendarView calendarView;
    
    CalendarPageChangeListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        if (calendarView.pageChangeListener != null) {
            calendarView.pageChangeListener.onPageScrollStateChanged(state);
        }
        
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (calendarView.pageChangeListener != null) {
            calendarView.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        
    }
    
    @Override
    public void onPageSelected(int position) {
        Log.v("love", position + "");
        // Page 0 has no earlier page, so the previous arrow gets skin_icon_left there and the blue
        // drawable elsewhere; the next arrow switches the same way at currentPosition.
        if (position == 0) {
            calendarView.prevButton.setImageResource(R.drawable.skin_icon_left);
        } else {
            calendarView.prevButton.setImageResource(R.drawable.icon_left_blue);
        }
        if (position == calendarView.currentPosition) {
            calendarView.nextButton.setImageResource(R.drawable.skin_icon_right);
        } else {
            calendarView.nextButton.setImageResource(R.drawable.icon_right_blue);
        }
        // The offset is relative to currentPosition, where the offset is 0 and the title shows
        // today's month. With currentPosition 12, selecting page 10 gives -2 and a title two
        // months before today, formatted as year and month.
        calendarView.monthOffset = position - calendarView.currentPosition;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, calendarView.monthOffset);
        Date date = calendar.getTime();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年 MM月");
        calendarView.titleView.setText(dateformat.format(date));
        if (calendarView.pageChangeListener != null) {
            calendarView.pageChangeListener.onPageSelected(position);
        }
    }
}
