/*
 * Dismiss button of the face recognition result dialog: tracks the click, clears the activity's
 * busy flag, closes the dialog and restarts the face view.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ResultDismissListener implements android.view.View.OnClickListener {
    final FaceRecognitionActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    ResultDismissListener(FaceRecognitionActivity faceRecognitionActivity, android.support.v7.app.AlertDialog dialog) {
        this.activity = faceRecognitionActivity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.isBusy = false;
        dialog.dismiss();
        // When faceView is null, the dialog is only closed and the flag cleared.
        if (activity.faceView != null) {
            activity.faceView.restart();
        }
    }
}
