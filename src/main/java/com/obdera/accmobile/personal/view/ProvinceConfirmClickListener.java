package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.view.picker.OptionPicker;

/**
 * Confirms the province picked in a ProvinceSelectDialog: closes it, then hands the pick to the
 * callback, if one was set.
 */
class ProvinceConfirmClickListener implements View.OnClickListener {
    final ProvinceSelectDialog dialog;
    final BaseDialog.SuccessCallback<OptionPicker.SelectedOption> callback;

    ProvinceConfirmClickListener(ProvinceSelectDialog dialog,
            BaseDialog.SuccessCallback<OptionPicker.SelectedOption> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
        if (callback != null) {
            callback.onSuccess(dialog.cityAdapter.getSelected());
        }
    }
}
