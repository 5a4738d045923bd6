/*
 * Writes the fast-play setting from the audio long-press checkbox in the settings panel straight
 * into PlayerSettings whenever its checked state changes.
 */
package com.obdera.dlbizplayer.base;

import android.widget.CompoundButton;

import app.player.PlayerSettings;

class AudioLongPressListener implements CompoundButton.OnCheckedChangeListener {
    final SettingWidget widget;

    AudioLongPressListener(SettingWidget widget) {
        this.widget = widget;
    }

    /**
     * Fires only on a real state change, and the box's initial value is set before this listener
     * is attached, so the refresh itself does not write the setting back.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        //倍速播放
        PlayerSettings.getInstance().setFastPlay(isChecked);
    }
}
