/*
 * Close button handler for the handout download screen: records the click with ClickTracker, then
 * finishes the CourseDownloadHandoutsActivity given at construction.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class CloseClickListener implements View.OnClickListener {

    final CourseDownloadHandoutsActivity activity;

    CloseClickListener(CourseDownloadHandoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.finish();
    }
}
