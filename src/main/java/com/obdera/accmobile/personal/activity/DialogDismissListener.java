/*
 * Click handler for AccountWebActivity that logs the click and dismisses the ContinueStudyDialog
 * it was built with; it does nothing else to the activity.
 */
package com.obdera.accmobile.personal.activity;

import android.app.Dialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;

class DialogDismissListener implements View.OnClickListener {
    final AccountWebActivity activity;
    final ContinueStudyDialog dialog;

    DialogDismissListener(AccountWebActivity accountWebActivity, ContinueStudyDialog continueStudyDialog) {
        this.activity = accountWebActivity;
        this.dialog = continueStudyDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Dialog dialog = this.dialog;
        // The dialog may be null, in which case the click is only tracked.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
