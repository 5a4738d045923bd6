/*
 * Logs the click, closes the dialog and then finishes the activity, leaving the exam screen
 * without any save step.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 退出当前Activity的点击监听
 */
class ExitActivityClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    ExitActivityClickListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The dialog is dismissed before finish, so it is not left showing on a finishing
        // activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
