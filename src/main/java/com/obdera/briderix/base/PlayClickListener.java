/*
 * Click handler that closes the helper's dialog, saves its checkbox as the switch-video setting
 * and releases the helper's player. When AudioServiceManager has a listener, it hands that
 * listener the current item and refreshes the dialog.
 */
package com.obdera.briderix.base;

import android.view.View;

import app.player.PlayerSettings;
import com.obdera.briderix.base.audio.AudioServiceManager;

class PlayClickListener implements android.view.View.OnClickListener {
    final BaseAudioPlayerViewHelp helper;

    PlayClickListener(BaseAudioPlayerViewHelp baseaudioplayerviewhelp) {
        helper = baseaudioplayerviewhelp;
    }

    @Override
    public void onClick(View view) {
        helper.dialog.dismiss();
        if (helper.dialog.getDialog().isChecked())
            PlayerSettings.getInstance().setSwitchVideoStatus(true);
        else
            PlayerSettings.getInstance().setSwitchVideoStatus(false);
        helper.releasePlayer();
        // Without a listener the player is still released, but no item is selected and the dialog
        // is not refreshed.
        if (AudioServiceManager.getInstance().listener != null) {
            AudioServiceManager.getInstance().listener.onItemSelected(AudioServiceManager.getInstance().getPlayerItem());
            helper.dialog.refresh();
        }
    }
}
