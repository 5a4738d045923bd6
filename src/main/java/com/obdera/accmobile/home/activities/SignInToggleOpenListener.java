/*
 * Flips the sign-in content panel between shown and gone, the same toggle as SignInToggleListener.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SignInToggleOpenListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInToggleOpenListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.contentLayout != null) {
            // INVISIBLE counts as not shown and becomes VISIBLE; with no panel the tap is ignored.
            activity.contentLayout.setVisibility(activity.contentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
