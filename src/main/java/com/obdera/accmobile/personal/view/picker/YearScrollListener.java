/*
 * Reacts to a year wheel change. It first applies the year and clamps the day index to getMaxDay,
 * then re-limits months and days to today when the result's year is the current one, or else
 * re-applies the result's month.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

import java.util.Calendar;

class YearScrollListener implements OnWheelChangedListener {
    final DatePickerView picker;

    YearScrollListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        picker.updateYears(picker.yearWheel.getCurrentItem());
        int maxDay = picker.getMaxDay();
        // Example clamp: day index 28 (day 29) with maxDay 28 gives min(28, 29) - 1 = 27.
        picker.updateDays(Math.min(maxDay, picker.dayWheel.getCurrentItem() + 1) - 1);
        try {
            int year = picker.result.getYear();

            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            if (year == currentYear) {
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // Passes zero-based indices: a current month of 4 gives updateMonthsUpTo(3, 4),
                // and today's day d gives updateDaysUpTo(d - 1, d) below.
                picker.updateMonthsUpTo(currentMonth - 1, currentMonth);
                if (picker.result.getMonth() == Calendar.getInstance().get(Calendar.MONTH) + 1)
                    picker.updateDaysUpTo(today - 1, today);
            } else {
                // result's month is 1-based, so subtracting 1 turns it into a wheel index.
                picker.updateMonths(picker.result.getMonth() - 1);
            }

        } catch (Exception exception) {
        }
    }
}
