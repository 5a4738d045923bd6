/*
 * Negative button of the dialog WifiDialogRunnable builds. It dismisses the dialog and calls
 * playPrevious without calling setAllowNotWifi, then reports false through onFullscreenChanged
 * when behaviorListener is set.
 */
package com.obdera.briderix.base;

import android.view.View;

import com.obdera.briderix.base.audio.AudioServiceManager;

class WifiOnceClickListener implements android.view.View.OnClickListener {
    final WifiDialogRunnable runnable;

    WifiOnceClickListener(WifiDialogRunnable wifidialogrunnable) {
        runnable = wifidialogrunnable;
    }

    @Override
    public void onClick(View view) {
        this.runnable.helper.dialog.dismiss();
        AudioServiceManager.getInstance().playPrevious();
        if (this.runnable.helper.behaviorListener != null)
            this.runnable.helper.behaviorListener.onFullscreenChanged(false);
    }
}
