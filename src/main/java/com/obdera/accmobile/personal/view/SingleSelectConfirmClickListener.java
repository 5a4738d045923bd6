/*
 * Confirm listener for BaseDialog. It records the click, dismisses the dialog and then, when a
 * callback exists, passes it the DateResult of the DatePickerView. It reads owner.contentView at
 * click time, so it uses whichever picker onCreate created.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.view.picker.DatePickerView;

class SingleSelectConfirmClickListener implements android.view.View.OnClickListener {
    final BaseDialog.SuccessCallback callback;
    final BaseDialog owner;

    SingleSelectConfirmClickListener(BaseDialog owner, BaseDialog.SuccessCallback successcallback) {
        this.owner = owner;
        callback = successcallback;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.dismiss();
        if (callback != null)
        {
            DatePickerView.DateResult dateresult = owner.contentView.getResult();
            callback.onSuccess(dateresult);
        }
    }
}
