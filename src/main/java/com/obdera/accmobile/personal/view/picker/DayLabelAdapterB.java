package com.obdera.accmobile.personal.view.picker;

import android.content.Context;

class DayLabelAdapterB extends DatePickerView.DayAdapter {
    final DatePickerView picker;

    DayLabelAdapterB(DatePickerView datePicker, Context context, int i, int j, int k) {
        datePicker.super(context, i, j, k);
        picker = datePicker;
    }

    @Override
    public CharSequence getUnitSuffix() {
        return "日";
    }
}
