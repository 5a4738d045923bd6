/*
 * Turns the main offline push switch into a setting. It sets the enabled flag on the shared
 * settings object and sends the full settings to TIMManager. The remind sounds are left as they
 * are.
 */
package com.obdera.accmobile.timchat.ui;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.tencent.TIMManager;

/**
 * 离线推送开关点击监听
 */
class OfflinePushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final OfflinePushSettingsCallback callback;

    OfflinePushSwitchListener(OfflinePushSettingsCallback offlinePushSettingsCallback) {
        this.callback = offlinePushSettingsCallback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        // The entire settings object is resent, so the current sound values go along with the
        // flag.
        callback.activity.settings.setEnabled(isChecked);
        TIMManager.getInstance().configOfflinePushSettings(callback.activity.settings);
    }
}
