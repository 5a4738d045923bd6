/*
 * Cancel button of PDFViewActivity's mobile-data dialog: the dialog only appears when no local
 * file exists, so declining the download finishes the activity, then dismisses the dialog.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

import com.obdera.baseui.widget.ConfirmDialog;

class DialogCancelListener implements View.OnClickListener {
    final PDFViewActivity activity;
    final ConfirmDialog dialog;

    DialogCancelListener(PDFViewActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.finish();
        dialog.dismiss();
    }
}
