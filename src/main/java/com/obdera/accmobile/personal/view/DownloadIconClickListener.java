/*
 * Toggles the download switch of SettingDownloadView after logging the tap.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import app.download.model.DownloadSettings;

/**
 * 设置下载开关
 */
class DownloadIconClickListener implements View.OnClickListener {
    final SettingDownloadView downloadView;

    DownloadIconClickListener(SettingDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // Turning the switch off goes through a confirmation dialog whose confirm button clears
        // the flag. Turning it on takes effect at once, and only the icon is refreshed.
        if (DownloadSettings.getInstance().isDownloadCheck()) {
            downloadView.showConfirmDialog();
        } else {
            DownloadSettings.getInstance().setDownloadCheck(true);
            downloadView.refreshIcon();
        }
    }
}
