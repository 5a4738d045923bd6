package com.obdera.dlbizplayer.base;

import android.widget.RadioGroup;

import app.player.PlayerSettings;

/**
 * Audio counterpart of the video listener; it stores the chosen type as the audio player type.
 */
class SettingRadioSelectListener implements RadioGroup.OnCheckedChangeListener {
    /** Owning widget. */
    private final SettingWidget mWidget;

    /**
     * Constructs a listener bound to the given widget.
     *
     * @param widget the widget this listener belongs to
     */
    SettingRadioSelectListener(SettingWidget widget) {
        mWidget = widget;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Uses the same mapping as the video group, so both groups need ids that
        // getPlayerTypeForRadio recognises.
        int audioPlayerType = mWidget.getPlayerTypeForRadio(checkedId);
        PlayerSettings.getInstance().setAudioPlayerType(audioPlayerType);
    }
}
