/*
 * Closes SubjectActivity's login dialog after tracking the click; any exception thrown by dismiss
 * is printed and ignored, so the click handler itself does not throw.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectDialogDismissListener implements View.OnClickListener {
    final SubjectActivity activity;

    SubjectDialogDismissListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        try {
            this.activity.loginDialog.dismiss();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
