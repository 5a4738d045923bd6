/*
 * Dialog button handler that logs the click and passes NearbyUserActivity to its own
 * openLocationSettings. The which argument is only logged, so any button wired here acts the same.
 */
package com.obdera.accmobile.home.activities;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NearbyDeleteConfirmListener implements DialogInterface.OnClickListener {
    final NearbyUserActivity activity;

    NearbyDeleteConfirmListener(NearbyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        this.activity.openLocationSettings(this.activity);
    }
}
