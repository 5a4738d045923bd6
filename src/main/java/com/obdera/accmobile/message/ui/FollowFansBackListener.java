/*
 * Back button handler for the follow and fans screen: it logs the click with EventTracker first,
 * then closes the activity.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FollowFansBackListener implements View.OnClickListener {

    FollowFansBackListener(final MessageUserFollowAndFansActivity activity) {
        this.activity = activity;
    }

    final MessageUserFollowAndFansActivity activity;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
