/*
 * Click handler that records the click and dismisses the confirm dialog it was built with.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.ui.view.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {

    final LoginBaseActivity activity;

    final ConfirmDialog dialog;

    DismissDialogClickListener(LoginBaseActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Only the dialog closes here; the activity that was passed in stays open and is not
        // touched by onClick.
        dialog.dismiss();
    }
}
