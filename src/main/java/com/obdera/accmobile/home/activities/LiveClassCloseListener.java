/*
 * Closes the live class screen when its close view is tapped, after recording the click with
 * EventTracker.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LiveClassCloseListener implements View.OnClickListener {
    final LiveClassActivity activity;

    LiveClassCloseListener(LiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
