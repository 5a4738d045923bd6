/*
 * Handles the net dialog's always button: it queues the dialog removal, saves the setting that
 * allows playback off wifi, then calls playPrevious on the audio service manager.
 */
package com.obdera.briderix.base.audio.dialog;

import android.view.View;

import app.player.PlayerSettings;
import com.obdera.briderix.base.audio.AudioServiceManager;

class AlwaysClickListener implements View.OnClickListener  {
    final AudioNetDialog dialog;
    AlwaysClickListener(AudioNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PlayerSettings.getInstance().setAllowNotWifi(true);
        AudioServiceManager.getInstance().playPrevious();
    }
}
