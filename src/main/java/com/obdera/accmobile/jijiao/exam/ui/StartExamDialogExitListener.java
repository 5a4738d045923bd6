/*
 * Handles the dialog button that leaves the exam. It logs the click, cancels the dialog, and
 * finishes the exam activity with the given exit animation.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 点击dialog按钮后关闭dialog并退出页面<br/>
 */
class StartExamDialogExitListener implements View.OnClickListener {

    final StartExamActivity activity;
    final CourseDialog dialog;

    StartExamDialogExitListener(StartExamActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The dialog is cancelled before finish() so that it is not left attached to a finishing
        // activity.
        dialog.cancel();
        activity.finish();
        activity.overridePendingTransition(0, 2130772041);
    }
}
