/*
 * The login button of the login dialog logs the click, closes the dialog and starts login for a
 * result from the helper's activity with request code 11.
 */
package com.obdera.accmobile.analytics;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.LoginUtils;

class LoginClickListener implements DialogInterface.OnClickListener {
    final CourseAccessHelper helper;

    LoginClickListener(CourseAccessHelper courseAccessHelper) {
        this.helper = courseAccessHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.dismiss();
        LoginUtils.startLoginForResult(helper.activity, 11);
    }
}
