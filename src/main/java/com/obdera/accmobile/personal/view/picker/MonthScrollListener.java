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
    public void onWheelChanged(WheelView wheel, int i, int j) {
        int k = picker.result.getYear();
        // In the current year, the UpTo variants are used with today's 1-based month and day.
        if (k == Calendar.getInstance().get(1))
            try {
                int l = Calendar.getInstance().get(2) + 1;
                int i1 = Calendar.getInstance().get(5);
                picker.updateMonthsUpTo(j, l);
                if (picker.result.getMonth() == l) {
                    picker.updateDaysUpTo(i1, i1);
                } else {
                    // For any other month, the day index is clamped to the month length. Index 30
                    // in a 30-day month becomes 29.
                    int j1 = DatePickerView.getMaxDay(picker);
                    picker.updateDays(Math.min(j1, picker.dayWheel.getCurrentItem() + 1) - 1);
                }
            } catch (Exception exception) {
                // Errors are logged only in the current-year branch.
                Logger.error(picker.tag, exception.toString());
            }
        else {
            picker.updateMonths(picker.monthWheel.getCurrentItem());
            int ik = DatePickerView.getMaxDay(picker);
            picker.updateDays(Math.min(ik, picker.dayWheel.getCurrentItem() + 1) - 1);
        }
    }
}
