/*
 * Writes the check box state straight into the allow-not-Wi-Fi flag of PlayerSettings after
 * logging the change; SettingPlayView reads the same flag back in refreshState.
 */
package com.obdera.accmobile.personal.view;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import app.player.PlayerSettings;

/**
 * 非wifi网络是否播放视频
 */
class NextPlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingPlayView playView;

    NextPlayCheckedListener(SettingPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        EventTracker.logCheckedChange(this,compoundButton,b);
        PlayerSettings.getInstance().setAllowNotWifi(b);
    }
}
