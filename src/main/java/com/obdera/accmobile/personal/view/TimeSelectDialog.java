package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.os.Bundle;

import com.obdera.accmobile.personal.view.picker.TimeRangePicker;

/**
 * 时间段选择dialog：选起止年月
 */
public class TimeSelectDialog extends BaseDialog {
    TimeRangePicker picker;

    public TimeSelectDialog(Context context) {
        super(context);
    }

    /**
     * Call this only after the dialog is created (show); before onCreate, picker is still null.
     */
    public void setSuccessCallback(SuccessCallback<TimeRangePicker.TimeRange> successCallback) {
        picker.getConfirmView().setOnClickListener(new TimeConfirmClickListener(this, successCallback));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = new TimeRangePicker(getContext());
        setContentView(picker.getContentView());
        picker.getCancelView().setOnClickListener(new SingleSelectDismissClickListener(this));
    }
}
