/*
 * A dialog button handler for the video screen. It logs the click, cancels the dialog, opens
 * LoginActivity and finishes the video activity, which takes it off the back stack.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class VideoLoginDialogListener implements View.OnClickListener {

    VideoLoginDialogListener(VideoActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final VideoActivity activity;
    final CourseDialog dialog;

    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
