package com.obdera.dlbizplayer.base;

import android.widget.RadioGroup;

import app.player.PlayerSettings;

/**
 * Stores in PlayerSettings the video player type that matches the checked radio button, each time
 * the selection changes.
 */
class SettingRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    SettingRadioChangeListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id-to-type mapping lives in the widget and is shared with the audio listener.
        int videoPlayerType = mWidget.getPlayerTypeForRadio(checkedId);
        PlayerSettings.getInstance().setVideoPlayerType(videoPlayerType);
    }
}
