/*
 * Writes a time range chosen in the dialog back to the owner's bound item and EditText. The stored
 * value joins start year, start month, end year and end month with underscores, so 2019, 9, 2021,
 * 6 gives 2019_9_2021_6. The shown text is the range's toString.
 */
package com.obdera.accmobile.mystudy;

import com.obdera.accmobile.personal.view.BaseDialog;
import com.obdera.accmobile.personal.view.picker.TimeRangePicker;

class PickerResultCallback extends BaseDialog.SuccessCallback<TimeRangePicker.TimeRange> {
    final PickerViewHolder owner;

    PickerResultCallback(PickerViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TimeRangePicker.TimeRange timePair) {
        if (timePair != null) {
            if (owner.item != null) {
                owner.item.setOtherValue(timePair.startYear + "_" + timePair.startMonth + "_" +
                        timePair.endYear + "_" + timePair.endMonth);
                owner.item.setShowValue(timePair.toString());
                owner.inputView.setText(timePair.toString());
            }
        }
    }
}
