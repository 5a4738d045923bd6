/*
 * Records the click with ClickTracker and then dismisses the confirm dialog given at construction.
 * The tracking call runs before the dialog closes.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {

    final CareSubjectExpandActivity activity;
    final ConfirmDialog dialog;

    DismissDialogClickListener(CareSubjectExpandActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        dialog.dismiss();
    }
}
