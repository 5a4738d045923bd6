/*
 * Retry handler for the handout screen: records the click, then calls requestHandouts without
 * setting refreshPending, unlike RefreshListener.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class RetryClickListener implements View.OnClickListener {

    final CourseDownloadHandoutsActivity activity;

    RetryClickListener(CourseDownloadHandoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.requestHandouts();
    }
}
