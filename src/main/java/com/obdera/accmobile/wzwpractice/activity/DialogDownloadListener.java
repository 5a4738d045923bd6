/*
 * Confirm button of PDFViewActivity's mobile-data dialog: the user accepts downloading over a
 * non-Wi-Fi connection, so it starts the same download the Wi-Fi path starts, then dismisses the
 * dialog.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

import com.obdera.baseui.widget.ConfirmDialog;

class DialogDownloadListener implements View.OnClickListener {
    final PDFViewActivity activity;
    final ConfirmDialog dialog;

    DialogDownloadListener(PDFViewActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.startDownload();
        dialog.dismiss();
    }
}
