/*
 * Handles the confirm button of a ContinueStudyDialog: the click is recorded, the dialog is
 * closed, and then the pay callback given at construction runs. A null dialog or a null callback
 * just skips that step.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;

/**
 * 事件监听容器 - DIALOG BUTTON
 */
class AccountDialogClickListener implements View.OnClickListener {
    final AccountWebActivity activity;
    final ContinueStudyDialog dialog;
    final AccountWebActivity.PayCallback callback;

    AccountDialogClickListener(AccountWebActivity activity,
                               ContinueStudyDialog dialog,
                               AccountWebActivity.PayCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The dialog is dismissed before onConfirm, so the confirm action always runs with the
        // dialog already closed.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
