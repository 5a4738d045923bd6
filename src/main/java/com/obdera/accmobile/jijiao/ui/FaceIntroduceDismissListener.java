/*
 * Records the click and closes the dialog passed in at construction, leaving the activity open.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 关闭dialog
 */
class FaceIntroduceDismissListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;
    final FaceVerificationIntroduceActivity activity;

    FaceIntroduceDismissListener(FaceVerificationIntroduceActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Guards against a dialog that was never created or is already closed, so a repeat click
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
