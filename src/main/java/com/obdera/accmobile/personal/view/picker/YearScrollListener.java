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
    public void onWheelChanged(WheelView wheel, int i, int j) {
        picker.updateYears(picker.yearWheel.getCurrentItem());
        // Gives the length of the chosen month. For example, February in a leap year gives 29.
        int k = DatePickerView.getMaxDay(picker);
        // Keeps the day but clamps it to the month length. Index 30 in a 29-day month becomes 28.
        picker.updateDays(Math.min(k, picker.dayWheel.getCurrentItem() + 1) - 1);
        try {
            int year = picker.result.getYear();

            int year2 = Calendar.getInstance().get(1);
            // In the current year, months are capped through the UpTo variants with today's month.
            // Days are capped too when the month is the current one. Exceptions are ignored.
            if (year == year2) {
                int i2 = Calendar.getInstance().get(2) + 1;
                int k2 = Calendar.getInstance().get(5);
                picker.updateMonthsUpTo(i2 - 1, i2);
                if (picker.result.getMonth() == Calendar.getInstance().get(2) + 1)
                    picker.updateDaysUpTo(k2 - 1, k2);
            } else {
                picker.updateMonths(picker.result.getMonth() - 1);
            }

        } catch (Exception exception) {
        }
    }
}
