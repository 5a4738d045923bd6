/*
 * Tracks the click and then closes the given ConfirmDialog, tolerating a null dialog, with no
 * other effect on the exam screen.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 关闭弹窗的点击监听。
 */
class DismissDialogClickListener implements View.OnClickListener {

    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    DismissDialogClickListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The null check lets this listener be built without a dialog; the click is still tracked.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
