/*
 * Handles the dialog's retry button: records the click, opens the camera for a new detection round
 * and closes the dialog it was created with.
 */
package com.obdera.accmobile.facedetect.view;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 重试事件
 */
class RetryClickListener implements View.OnClickListener {

    final FaceView faceView;
    final AlertDialog dialog;

    RetryClickListener(FaceView faceView, AlertDialog dialog) {
        this.faceView = faceView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // openCamera returns early while a camera is still held, so a new round starts only after
        // the previous camera was released.
        faceView.openCamera();
        dialog.dismiss();
    }
}
