package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.ui.view.LoginAlertDialog;

/**
 * The "log in again" button of the offline notice: closes the notice and leaves the user on the
 * login screen.
 */
class ReLoginClickListener implements View.OnClickListener {

    final LoginBaseActivity activity;

    final LoginAlertDialog dialog;

    ReLoginClickListener(LoginBaseActivity activity, LoginAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        dialog.dismiss();
    }
}
