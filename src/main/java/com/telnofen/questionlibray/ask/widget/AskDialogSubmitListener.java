/*
 * Runs AddRecordPopup.submit on click, but only when UserSession.checkLoggedIn reports a logged-in
 * user.
 */
package com.telnofen.questionlibray.ask.widget;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

class AskDialogSubmitListener implements View.OnClickListener {
    final AddRecordPopup dialog;
    AskDialogSubmitListener(AddRecordPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.checkLoggedIn()) {
           dialog.submit();
        }
    }
}
