/*
 * Cancel action shared by both access dialogs: it logs the click and cancels the dialog, where the
 * other buttons dismiss it.
 */
package com.obdera.accmobile.analytics;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelClickListener implements DialogInterface.OnClickListener {
    final CourseAccessHelper helper;

    CancelClickListener(CourseAccessHelper courseAccessHelper) {
        this.helper = courseAccessHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.cancel();
    }
}
