/*
 * Confirm listener for SelectDialog2. It records the click, dismisses the dialog and, if a
 * callback was given, passes it the area picker's current Selection2. The selection is read after
 * dismiss is called.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.view.picker.AreaPicker;

class SelectConfirmClickListener2 implements android.view.View.OnClickListener {
    final BaseDialog.SuccessCallback callback;
    final SelectDialog2 dialog;

    SelectConfirmClickListener2(SelectDialog2 dialog, BaseDialog.SuccessCallback successcallback) {
        this.dialog = dialog;
        callback = successcallback;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
        if (callback != null)
        {
            AreaPicker.Selection2 selection2 = dialog.areaPicker.getSelection();
            callback.onSuccess(selection2);
        }
    }
}
