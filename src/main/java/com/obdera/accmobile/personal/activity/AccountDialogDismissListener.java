/*
 * Handles the close button of a ContinueStudyDialog. The click is recorded and the dialog is
 * dismissed if one was given; unlike the confirm listener, no pay callback runs.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;

/**
 * 事件监听容器 - CLOSE DIALOG
 */
class AccountDialogDismissListener implements View.OnClickListener {
    final AccountWebActivity activity;
    final ContinueStudyDialog dialog;

    AccountDialogDismissListener(AccountWebActivity activity, ContinueStudyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the null check, so the click is logged even when there is no dialog
        // to close.
        EventTracker.onClick(v);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
