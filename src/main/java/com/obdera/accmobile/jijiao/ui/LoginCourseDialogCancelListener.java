/*
 * Cancel button of a CourseDialog shown by LoginActivity; it records the click with EventTracker
 * and then cancels the dialog with no other action.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class LoginCourseDialogCancelListener implements View.OnClickListener {
    final LoginActivity activity;
    final CourseDialog dialog;

    LoginCourseDialogCancelListener(LoginActivity activity, CourseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.cancel();
    }
}
