/*
 * Click handler that closes the video helper's dialog, saves its checkbox as the switch-audio
 * setting, and asks videoStateListener for a switch when one is set. It then refreshes the dialog.
 */
package com.obdera.briderix.base;

import android.view.View;

import app.player.PlayerSettings;

class VideoControlClickListener implements android.view.View.OnClickListener {

    final BaseVideoPlayerViewHelp helper;

    VideoControlClickListener(
            BaseVideoPlayerViewHelp baseaudioplayerviewhelp) {
        this.helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialogBuilder.dismiss();
        // The setting is saved even when no listener is registered.
        PlayerSettings.getInstance().setSwitchAudioStatus(helper.dialogBuilder.getDialog().isChecked());
        if (helper.videoStateListener != null) {
            helper.videoStateListener.onSwitchRequested();
        }
        helper.dialogBuilder.refresh();
    }
}
