/*
 * Close button listener for the forum screen: it records the click with ClickTracker, then
 * finishes the activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ForumCloseClickListener implements View.OnClickListener {

    final ForumActivity activity;

    ForumCloseClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.finish();
    }
}
