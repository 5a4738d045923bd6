/*
 * Closes SubjectActivity's login dialog and then calls openSelectExam; an exception from dismiss
 * is printed and swallowed, so openSelectExam still runs.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectDialogDismissAndLoadListener implements View.OnClickListener {
    final SubjectActivity activity;

    SubjectDialogDismissAndLoadListener(SubjectActivity activity) {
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

        this.activity.openSelectExam();
    }
}
