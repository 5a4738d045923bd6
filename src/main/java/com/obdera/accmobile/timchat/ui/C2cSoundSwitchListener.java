/*
 * Turns the C2C sound switch into a setting. It writes the sound into the offline push settings
 * shared on the settings activity, then sends the whole object to TIMManager.
 * OfflinePushSettingsCallback must have loaded those settings first.
 */
package com.obdera.accmobile.timchat.ui;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.tencent.TIMManager;

/**
 * C2C离线推送消息提醒开关点击监听
 */
class C2cSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final OfflinePushSettingsCallback callback;

    C2cSoundSwitchListener(OfflinePushSettingsCallback offlinePushSettingsCallback) {
        this.callback = offlinePushSettingsCallback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        // Checked stores the callback's uri and unchecked stores null; a null sound is what the
        // callback reads back as the switch being off.
        callback.activity.settings.setC2cMsgRemindSound(isChecked ? callback.uri : null);
        TIMManager.getInstance().configOfflinePushSettings(callback.activity.settings);
    }
}
