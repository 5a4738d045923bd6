package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The import (zip) path row of the download settings: opens the path picker, whose result
 * refreshes the row.
 */
class ZipPathClickListener implements View.OnClickListener {
    final SettingDownloadMore activity;

    ZipPathClickListener(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.openPathSelector();
    }
}
