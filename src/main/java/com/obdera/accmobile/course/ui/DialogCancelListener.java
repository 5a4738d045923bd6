/*
 * Click listener that logs the click through EventTracker and then cancels its CourseDialog; any
 * exception thrown by cancel is printed and swallowed.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.util.CourseDialog;

class DialogCancelListener implements View.OnClickListener {
    final CourseDialog dialog;
    final ReDownloadVideoActivity activity;

    DialogCancelListener(ReDownloadVideoActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
