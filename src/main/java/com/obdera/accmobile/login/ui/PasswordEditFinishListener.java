package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Click handler for the password-edit screen that logs the click with EventTracker and then
 * finishes the activity.
 */
class PasswordEditFinishListener implements View.OnClickListener {
    final PasswordEditActivity activity;

    PasswordEditFinishListener(PasswordEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
