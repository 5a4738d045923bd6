/*
 * Click handler that records the click and then dismisses the AlertDialog it was built with. It
 * does nothing else, so any action tied to the dialog has to run in another handler.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FaceAttendanceDialogDismissListener implements View.OnClickListener {
    final FaceAttendanceActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    FaceAttendanceDialogDismissListener(FaceAttendanceActivity faceAttendanceActivity, android.support.v7.app.AlertDialog signDialog) {
        this.activity = faceAttendanceActivity;
        this.dialog = signDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
    }
}
