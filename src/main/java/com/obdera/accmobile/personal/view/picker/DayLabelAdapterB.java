/*
 * Adapter built on DatePickerView.DayAdapter that labels its values with the day suffix 日. It is
 * bound to the given picker through datePicker.super.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;

class DayLabelAdapterB extends DatePickerView.DayAdapter {
    final DatePickerView picker;

    DayLabelAdapterB(DatePickerView datePicker, Context context, int minValue, int maxValue, int selectIndex) {
        datePicker.super(context, minValue, maxValue, selectIndex);
        picker = datePicker;
    }

    @Override
    public CharSequence getUnitSuffix() {
        return "日";
    }
}
