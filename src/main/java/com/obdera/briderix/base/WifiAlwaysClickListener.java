/*
 * Positive button of the dialog WifiDialogRunnable builds. It dismisses the dialog, saves
 * setAllowNotWifi as true and calls playPrevious, then reports true through onFullscreenChanged
 * when behaviorListener is set.
 */
package com.obdera.briderix.base;

import android.view.View;

import app.player.PlayerSettings;
import com.obdera.briderix.base.audio.AudioServiceManager;

class WifiAlwaysClickListener implements android.view.View.OnClickListener {
    final WifiDialogRunnable runnable;

    WifiAlwaysClickListener(WifiDialogRunnable wifidialogrunnable) {
        runnable = wifidialogrunnable;
    }

    @Override
    public void onClick(View view) {
        this.runnable.helper.dialog.dismiss();
        // Unlike WifiOnceClickListener, this choice is stored in PlayerSettings.
        PlayerSettings.getInstance().setAllowNotWifi(true);
        AudioServiceManager.getInstance().playPrevious();
        if (this.runnable.helper.behaviorListener != null)
            this.runnable.helper.behaviorListener.onFullscreenChanged(true);
    }
}
