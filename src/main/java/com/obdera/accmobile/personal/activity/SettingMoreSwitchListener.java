/*
 * Handles the log-recording switch. It stores the choice with setRecordlog and shows the database
 * backup entry only while recording is on.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class SettingMoreSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingMoreActivity activity;
    SettingMoreSwitchListener(SettingMoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        // The preference is saved before the view changes, on both branches.
        AppPreferences.getInstance().setRecordlog(isChecked);
        if (isChecked) {
            activity.tvBackupDb.setVisibility(View.VISIBLE);
        } else {
            activity.tvBackupDb.setVisibility(View.GONE);
        }
    }
}
