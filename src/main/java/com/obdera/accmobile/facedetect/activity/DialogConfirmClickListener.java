/*
 * Confirm-button handler for a dialog in CdelFaceDetectActivity: it records the click, clears the
 * activity's isProcessing flag, dismisses the dialog and reopens the camera on the face view when
 * one exists.
 */
package com.obdera.accmobile.facedetect.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogConfirmClickListener implements View.OnClickListener {
    final CdelFaceDetectActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DialogConfirmClickListener(CdelFaceDetectActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.isProcessing = false;
        dialog.dismiss();
        if (activity.faceView != null) {
            activity.faceView.openCamera();
        }
    }
}
