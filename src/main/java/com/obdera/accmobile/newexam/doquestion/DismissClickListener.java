/*
 * Click handler that logs the click through EventTracker and then closes the supplied
 * ConfirmDialog, without changing any exam state.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 关闭弹窗的点击监听。
 */
class DismissClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    DismissClickListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The dialog is dismissed without a null check, so a non-null dialog must be supplied.
        dialog.dismiss();
    }
}
