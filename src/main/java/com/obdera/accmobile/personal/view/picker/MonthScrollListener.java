/*
 * Reacts to a month wheel change. In the current year, months are limited by updateMonthsUpTo to
 * the current month, and days are limited to today if the current month is chosen; in any other
 * year, months and days go through the unbounded update calls.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelChangedListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;
import com.obdera.framework.log.Logger;

import java.util.Calendar;

class MonthScrollListener implements OnWheelChangedListener {
    final DatePickerView picker;

    MonthScrollListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        int year = picker.result.getYear();
        if (year == Calendar.getInstance().get(Calendar.YEAR))
            try {
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                picker.updateMonthsUpTo(newValue, currentMonth);
                // The result's month is read after updateMonthsUpTo, so this check sees whatever
                // that call left in result.
                if (picker.result.getMonth() == currentMonth) {
                    picker.updateDaysUpTo(today, today);
                } else {
                    int maxDay = picker.getMaxDay();
                    // Clamps the day index to the new month's length: index 30 (day 31) with
                    // maxDay 30 gives min(30, 31) - 1 = 29.
                    picker.updateDays(Math.min(maxDay, picker.dayWheel.getCurrentItem() + 1) - 1);
                }
            } catch (Exception exception) {
                // Failures in the current-year path are logged under the picker's tag and are not
                // rethrown.
                Logger.error(picker.tag, exception.toString());
            }
        else {
            picker.updateMonths(picker.monthWheel.getCurrentItem());
            int maxDay = picker.getMaxDay();
            picker.updateDays(Math.min(maxDay, picker.dayWheel.getCurrentItem() + 1) - 1);
        }
    }
}
