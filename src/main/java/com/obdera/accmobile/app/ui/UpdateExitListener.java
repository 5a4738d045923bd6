/*
 * Click handler for the update dialog's negative button. It logs the click, dismisses the dialog
 * if present and finishes the activity, whose finish also calls JpushAction.start unless disabled.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class UpdateExitListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateExitListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.activity.updateDialog != null) {
            this.activity.updateDialog.dismiss();
        }
        this.activity.finish();
    }
}
