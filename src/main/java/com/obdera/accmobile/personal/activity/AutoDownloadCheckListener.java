package com.obdera.accmobile.personal.activity;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import app.download.model.DownloadSettings;

/**
 * The auto-download switch of the download settings: stores its state.
 */
class AutoDownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingDownloadMore activity;

    AutoDownloadCheckListener(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        DownloadSettings.getInstance().setDownloadCheck(isChecked);
    }
}
