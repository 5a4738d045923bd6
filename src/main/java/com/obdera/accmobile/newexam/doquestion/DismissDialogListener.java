/*
 * Logs the click with EventTracker and closes a prompt dialog; no exam state is changed.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 关闭提示弹窗的点击监听
 * */
class DismissDialogListener implements View.OnClickListener {

    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    DismissDialogListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // There is no null guard here, so the dialog given at construction must not be null.
        dialog.dismiss();
    }
}
