/*
 * Click handler for the cancel button of a chapter list dialog. It records the click with the
 * event tracker and then dismisses the dialog it was given.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * ChapterExpandListActivity 弹窗取消按钮监听
 */
class ChapterDialogCancelListener implements View.OnClickListener {
    final ChapterExpandListActivity activity;
    final ConfirmDialog dialog;

    ChapterDialogCancelListener(ChapterExpandListActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
