/*
 * A dialog button handler that logs the click through EventTracker and then cancels the dialog it
 * was built with.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class VideoDialogCancelListener implements View.OnClickListener {

    VideoDialogCancelListener(VideoActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final VideoActivity activity;
    final CourseDialog dialog;

    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        dialog.cancel();
    }
}
