/*
 * When a year wheel scroll ends, applies the year and then clamps the day index with min(maxDay,
 * index + 1) - 1, so a shorter month moves the selection to its last day.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrollListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class YearWheelListener implements OnWheelScrollListener {
    final DatePickerView picker;

    YearWheelListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItem) {
        picker.updateYears(currentItem);
        int maxDay = picker.getMaxDay();
        picker.updateDays(Math.min(maxDay, picker.dayWheel.getCurrentItem() + 1) - 1);
    }
}
