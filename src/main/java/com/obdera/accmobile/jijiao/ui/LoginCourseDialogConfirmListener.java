/*
 * Confirm button of a CourseDialog shown by LoginActivity: after tracking the click it cancels the
 * dialog and calls addUserMember with the activity's region plus the username and password
 * captured when the listener was built.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

class LoginCourseDialogConfirmListener implements View.OnClickListener {
    final LoginActivity activity;
    final CourseDialog dialog;
    final String username;
    final String password;

    LoginCourseDialogConfirmListener(LoginActivity activity, CourseDialog dialog, String username, String password) {
        this.activity = activity;
        this.dialog = dialog;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.cancel();
        this.activity.addUserMember(this.activity.region, this.username, this.password);
    }
}
