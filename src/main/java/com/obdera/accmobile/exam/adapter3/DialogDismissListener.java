/*
 * Handles the cancel button of a ConfirmDialog by recording the click with EventTracker and
 * dismissing the dialog, with no navigation.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {

    final ChapterExpandAdapter adapter;
    final ConfirmDialog dialog;

    DialogDismissListener(ChapterExpandAdapter adapter, ConfirmDialog confirmDialog) {
        this.adapter = adapter;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
