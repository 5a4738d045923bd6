/*
 * Closes a CourseDialog when one of its buttons is clicked. It logs the click and cancels the
 * dialog, and leaves the exam page open.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 点击dialog按钮后隐藏dialog<br/>
 */
class StartExamCancelClickListener implements View.OnClickListener {

    final StartExamActivity activity;
    /**
     * This is the dialog that gets cancelled. The activity reference is kept but not used in
     * onClick.
     */
    final CourseDialog dialog;

    StartExamCancelClickListener(StartExamActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
    }
}
