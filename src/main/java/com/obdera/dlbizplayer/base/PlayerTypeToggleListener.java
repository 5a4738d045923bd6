/*
 * Handles a switch that chooses between the system player and selectable player types. When on, it
 * disables the system player, shows the video and audio type rows and has the widget set up their
 * radios. When off, it re-enables the system player and hides both rows.
 */
package com.obdera.dlbizplayer.base;

import android.view.View;
import android.widget.CompoundButton;

import app.resource.ViewIds;
import app.player.PlayerSettings;

class PlayerTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    PlayerTypeToggleListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PlayerSettings.getInstance().disableSystemPlayer();
            mWidget.findViewById(ViewIds.rl_video_player_type).setVisibility(View.VISIBLE);
            mWidget.findViewById(ViewIds.rl_audio_player_type).setVisibility(View.VISIBLE);
            // The radios are set up again each time the switch turns on, right after their rows
            // become visible.
            mWidget.initPlayerTypeRadios();
        } else {
            PlayerSettings.getInstance().enableSystemPlayer();
            mWidget.findViewById(ViewIds.rl_video_player_type).setVisibility(View.GONE);
            mWidget.findViewById(ViewIds.rl_audio_player_type).setVisibility(View.GONE);
        }
    }
}
