/*
 * Confirm handler of SelectDialog: it closes the dialog first, then passes the item currently
 * selected in its SelectDialogView to the callback. A null callback just closes the dialog.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SelectConfirmClickListener implements View.OnClickListener {
    final SelectDialog dialog;
    final BaseDialog.SuccessCallback callback;

    SelectConfirmClickListener(SelectDialog dialog,BaseDialog.SuccessCallback callback){
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
        if (callback != null) {
            callback.onSuccess(dialog.contentView.getSelectedItem());
        }
    }
}
