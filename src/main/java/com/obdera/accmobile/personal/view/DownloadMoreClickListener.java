/*
 * Opens the SettingDownloadMore screen when the "more" row of SettingDownloadView is tapped, after
 * logging the click.
 */
package com.obdera.accmobile.personal.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.activity.SettingDownloadMore;

/**
 * 打开更多设置activity
 */
class DownloadMoreClickListener implements View.OnClickListener {
    final SettingDownloadView downloadView;

    DownloadMoreClickListener(SettingDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The intent is built and started from the view's own context with no extra flags, so the
        // new screen opens in the task of whatever hosts the view.
        Intent intent = new Intent(downloadView.getContext(), SettingDownloadMore.class);
        downloadView.getContext().startActivity(intent);
    }
}
