/*
 * Toggles the sign-in screen's content panel, calling openStore only when the panel was visible.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SignInToggleCloseListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInToggleCloseListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Visible: openStore runs before the panel is hidden. Gone or invisible: the panel is just
        // shown. A null panel makes the tap do nothing.
        if (activity.contentLayout != null) {
            if (activity.contentLayout.getVisibility() == View.VISIBLE) {
                activity.openStore();
                activity.contentLayout.setVisibility(View.GONE);
            } else {
                activity.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
