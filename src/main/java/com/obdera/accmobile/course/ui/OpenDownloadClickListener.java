/*
 * Click handler given a CourseDialog of ReDownloadVideoActivity; it closes that dialog and then
 * opens OpenDownloadActivity.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.util.CourseDialog;

/**
 * 关闭对话框并跳转到 OpenDownloadActivity
 */
class OpenDownloadClickListener implements View.OnClickListener {
    final ReDownloadVideoActivity activity;
    final CourseDialog dialog;

    OpenDownloadClickListener(final ReDownloadVideoActivity activity, final CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // An exception from cancelling the dialog is printed and ignored, so the navigation below
        // still happens.
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent i = new Intent(activity.context, OpenDownloadActivity.class);
        activity.startActivity(i);
    }
}
