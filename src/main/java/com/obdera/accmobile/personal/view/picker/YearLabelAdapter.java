/*
 * DayAdapter subclass that labels its values with the year suffix 年, bound to its picker through
 * the qualified datePicker.super call.
 */
package com.obdera.accmobile.personal.view.picker;

import android.content.Context;

class YearLabelAdapter extends DatePickerView.DayAdapter {
    final DatePickerView picker;

    YearLabelAdapter(DatePickerView datePicker, Context context, int minValue, int maxValue, int selectIndex) {
        datePicker.super(context, minValue, maxValue, selectIndex);
        picker = datePicker;
    }

    @Override
    public CharSequence getUnitSuffix() {
        return "年";
    }
}
