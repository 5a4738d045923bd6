/*
 * Sends a tap on the sign-in screen's button to SignInActivity.openStore, after logging the click
 * with EventTracker.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SignInButtonListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInButtonListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.openStore();
    }
}
