/*
 * Handles a change on the day wheel. When the picker's result is in the current year and month, it
 * calls updateDaysUpTo with the new value and today's day of month; otherwise it calls updateDays
 * with the day wheel's current item.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

import java.util.Calendar;

class DayScrollListener implements OnWheelChangedListener {
    final DatePickerView picker;

    DayScrollListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        int year = picker.result.getYear();
        int month = picker.result.getMonth();
        // Calendar.MONTH is zero-based. In the current year and month, days go through
        // updateDaysUpTo with today's date.
        if (year == Calendar.getInstance().get(Calendar.YEAR) && month == Calendar.getInstance().get(Calendar.MONTH) + 1)
            picker.updateDaysUpTo(newValue, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        else
            picker.updateDays(picker.dayWheel.getCurrentItem());
    }
}
