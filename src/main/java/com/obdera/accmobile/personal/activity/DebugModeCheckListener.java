/*
 * Reacts to the debug-mode switch on the settings screen. It stores the choice in AppPreferences,
 * sets the static Logger.isDebug flag for the running process, and shows or hides the activity's
 * log-upload and player-upload rows to match.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.log.Logger;

/**
 * 调试模式设置
 */
class DebugModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingMoreActivity activity;
    DebugModeCheckListener(SettingMoreActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        // The preference is written on both branches before the in-memory flag changes, so the
        // stored value follows every toggle.
        AppPreferences.getInstance().setDebuggable(isChecked);
        if (isChecked) {
            Logger.isDebug = true;
            Logger.debug(">>>>日志输出模式", "isDebug = " + Logger.isDebug);
            activity.rlUploadLog.setVisibility(View.VISIBLE);
            activity.rlUploadPlayer.setVisibility(View.VISIBLE);
        } else {
            Logger.isDebug = false;
            activity.rlUploadLog.setVisibility(View.GONE);
            activity.rlUploadPlayer.setVisibility(View.GONE);
        }
    }
}
