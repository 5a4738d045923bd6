package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.view.picker.TimeRangePicker;

/**
 * Confirms the span picked in a TimeSelectDialog: closes it, then hands the span to the callback,
 * if one was set.
 */
class TimeConfirmClickListener implements View.OnClickListener {
    final TimeSelectDialog dialog;
    final BaseDialog.SuccessCallback<TimeRangePicker.TimeRange> callback;

    TimeConfirmClickListener(TimeSelectDialog dialog,
            BaseDialog.SuccessCallback<TimeRangePicker.TimeRange> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
        if (callback != null) {
            callback.onSuccess(dialog.picker.getSelected());
        }
    }
}
