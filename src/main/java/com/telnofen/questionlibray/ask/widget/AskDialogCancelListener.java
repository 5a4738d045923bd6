/*
 * Closes the AddRecordPopup's popup on a cancel click; if the dismiss fails, the error is only
 * printed.
 */
package com.telnofen.questionlibray.ask.widget;

import android.view.View;

class AskDialogCancelListener implements View.OnClickListener {

    final AddRecordPopup dialog;
    AskDialogCancelListener(AddRecordPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.popup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
