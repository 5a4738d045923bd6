/*
 * Saves the auto-play check box of SettingPlayView into PlayerSettings whenever its checked state
 * changes, after logging the change through EventTracker.
 */
package com.obdera.accmobile.personal.view;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

import app.player.PlayerSettings;

/**
 * 选择自动播放视频
 */
class AutoPlayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingPlayView playView;

    AutoPlayCheckedListener(SettingPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        EventTracker.logCheckedChange(this,compoundButton,b);
        // Both branches store the new checked state as it is, so checked means continued play is
        // on.
        if (b) {
            PlayerSettings.getInstance().setContinuedPlay(true);
        } else {
            PlayerSettings.getInstance().setContinuedPlay(false);
        }
    }
}
