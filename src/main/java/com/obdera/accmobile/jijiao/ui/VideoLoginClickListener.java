/*
 * Sends the user from the video screen to the login screen. On click it records the click, cancels
 * the dialog, starts LoginActivity and then finishes the video activity, so pressing back does not
 * return to it.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 登录dialog
 */
class VideoLoginClickListener implements View.OnClickListener {
    final CourseDialog dialog;
    final VideoActivity activity;

    VideoLoginClickListener(VideoActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
