/*
 * Click handler for SafeActivity that logs the click through EventTracker first, then starts
 * ResetPswActivity.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.login.ui.ResetPswActivity;

class SafeResetPswClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafeResetPswClickListener(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);
        Intent intent = new Intent(activity, ResetPswActivity.class);
        activity.startActivity(intent);
    }
}
