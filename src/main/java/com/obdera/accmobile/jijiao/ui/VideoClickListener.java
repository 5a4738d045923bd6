/*
 * Click handler for the video screen: after logging the click and resetting pending state, it
 * shows the no-trial dialog when isFree is set and the download menu otherwise.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class VideoClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.resetPendingState();
        if (activity.isFree) {
            activity.showNoTrialDialog();
        } else {
            activity.showDownloadMenu();
        }
    }
}
