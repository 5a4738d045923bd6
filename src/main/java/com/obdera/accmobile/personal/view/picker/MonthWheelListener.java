/*
 * When a month wheel scroll ends, applies the new month first and then clamps the day index to
 * getMaxDay. The order lets the clamp use the new month's length.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrollListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class MonthWheelListener implements OnWheelScrollListener {
    final DatePickerView picker;

    MonthWheelListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItem) {
        picker.updateMonths(currentItem);
        int maxDay = picker.getMaxDay();
        picker.updateDays(Math.min(maxDay, picker.dayWheel.getCurrentItem() + 1) - 1);
    }
}
