/*
 * Close handler for SettingDownloadMore: it reports the click to EventTracker, then finishes the
 * activity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class DownloadMoreCloseListener implements View.OnClickListener {
    final SettingDownloadMore activity;

    DownloadMoreCloseListener(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
