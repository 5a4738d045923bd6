/*
 * Click handler wired to the update dialog's positive button. It logs the click, dismisses the
 * dialog if it exists and starts the network update check on the activity.
 */
package com.obdera.accmobile.app.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class UpdateCancelListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateCancelListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (this.activity.updateDialog != null) {
            this.activity.updateDialog.dismiss();
        }
        this.activity.checkUpdate();
    }
}
