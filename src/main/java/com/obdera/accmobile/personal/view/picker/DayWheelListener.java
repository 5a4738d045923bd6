/*
 * When a day wheel scroll ends, passes the item it stopped on to updateDays.
 */
package com.obdera.accmobile.personal.view.picker;

import com.obdera.accmobile.personal.view.wheel.OnWheelScrollListener;
import com.obdera.accmobile.personal.view.wheel.WheelView;

class DayWheelListener implements OnWheelScrollListener {
    final DatePickerView picker;

    DayWheelListener(DatePickerView datePicker) {
        picker = datePicker;
    }

    @Override
    public void onWheelScrolled(WheelView wheel, int currentItem) {
        picker.updateDays(currentItem);
    }
}
