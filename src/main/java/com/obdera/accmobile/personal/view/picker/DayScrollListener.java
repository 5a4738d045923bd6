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
        // Calendar field 1 is YEAR, 2 is the zero-based MONTH and 5 is DAY_OF_MONTH. In the
        // current year and month, days go through updateDaysUpTo with today's date.
        if (year == Calendar.getInstance().get(1) && month == Calendar.getInstance().get(2) + 1)
            picker.updateDaysUpTo(newValue, Calendar.getInstance().get(5));
        else
            picker.updateDays(picker.dayWheel.getCurrentItem());
    }
}
