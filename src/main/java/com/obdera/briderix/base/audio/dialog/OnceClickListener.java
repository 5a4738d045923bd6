/*
 * Handles the net dialog's once button: it queues the dialog removal and calls playPrevious on the
 * audio service manager without storing the off-wifi setting.
 */
package com.obdera.briderix.base.audio.dialog;

import android.view.View;

import com.obdera.briderix.base.audio.AudioServiceManager;

class OnceClickListener implements View.OnClickListener {
    final AudioNetDialog dialog;
    OnceClickListener(AudioNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AudioServiceManager.getInstance().playPrevious();
    }
}
