/*
 * Click handler on ReDownloadVideoActivity that logs the click and then calls the activity's
 * onDownloadClick.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener implements View.OnClickListener {
    final ReDownloadVideoActivity activity;

    ReloadClickListener(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.onDownloadClick();
    }
}
