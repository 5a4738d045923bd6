/*
 * Click handler that records the click with EventTracker, then closes the reset-password screen by
 * finishing its activity.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RestPswCloseListener implements View.OnClickListener {

    final LoginRestPswActivity activity;

    RestPswCloseListener(LoginRestPswActivity activity) {
            this.activity = activity;
        }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
