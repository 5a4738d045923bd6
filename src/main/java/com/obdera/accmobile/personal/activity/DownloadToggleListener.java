/*
 * Switch listener on SettingDownloadMore that logs each change and stores the switch state in the
 * DownloadSettings thread-check option.
 */
package com.obdera.accmobile.personal.activity;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import app.download.model.DownloadSettings;

final class DownloadToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingDownloadMore activity;

    DownloadToggleListener(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        // The state maps directly onto setThreadCheck: checked writes true and unchecked writes
        // false, both through the DownloadSettings singleton.
        if (isChecked) {
            DownloadSettings.getInstance();
            DownloadSettings.getInstance().setThreadCheck(true);
        } else {
            DownloadSettings.getInstance();
            DownloadSettings.getInstance().setThreadCheck(false);
        }
    }
}
