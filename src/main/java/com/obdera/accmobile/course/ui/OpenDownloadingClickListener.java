/*
 * Opens DownloadingActivity from DownloadMyActivity after logging the click. No extras are passed,
 * while RedownloadingClickListener adds mediaType.
 */
package com.obdera.accmobile.course.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OpenDownloadingClickListener implements View.OnClickListener {
    final DownloadMyActivity activity;

    OpenDownloadingClickListener(final DownloadMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打点
        EventTracker.onClick(v);
        Intent i = new Intent(activity.context, DownloadingActivity.class);
        activity.startActivity(i);
    }
}
