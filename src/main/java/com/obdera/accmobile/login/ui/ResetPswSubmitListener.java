/*
 * Submit button of the reset-password screen: logs the click with EventTracker and then calls
 * submitResetPsw on the activity.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ResetPswSubmitListener implements View.OnClickListener {
    final ResetPswActivity activity;

    ResetPswSubmitListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.submitResetPsw();
    }
}
