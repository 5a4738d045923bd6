/*
 * Handles the timeout dialog's button. It logs the click and dismisses the dialog, and while the
 * activity still holds its player view it resumes play and asks the presenter to load the control
 * delay again.
 */
package com.obdera.accmobile.jijiao.newplayer.view.impl;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PlayerDialogClickListener implements DialogInterface.OnClickListener {
    final EduPlayerActivity activity;

    PlayerDialogClickListener(EduPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        dialog.dismiss();
        // unbind nulls this field, so a click after that only dismisses the dialog.
        if (activity.mVideoPlayerView != null) {
            activity.mVideoPlayerView.play();
            activity.presenter.loadControlDelay();
        }
    }
}
