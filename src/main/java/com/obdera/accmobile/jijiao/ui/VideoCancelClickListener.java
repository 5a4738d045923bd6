/*
 * Records the click and cancels the dialog it was built with; the video activity stays open.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 取消dialog
 */
class VideoCancelClickListener implements View.OnClickListener {
    final CourseDialog dialog;
    final VideoActivity activity;

    VideoCancelClickListener(VideoActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
    }
}
