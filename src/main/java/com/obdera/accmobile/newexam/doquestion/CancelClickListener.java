/*
 * Click handler that records the click with EventTracker and then closes the given ConfirmDialog,
 * without touching any exam state.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 取消的点击监听。
 */
class CancelClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    CancelClickListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // No null check is made, so the dialog passed at construction must not be null.
        dialog.dismiss();
    }
}
