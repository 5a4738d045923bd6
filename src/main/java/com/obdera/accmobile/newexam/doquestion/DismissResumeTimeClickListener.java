/*
 * Click handler that restarts the exam timer on the activity's doQuestionBar and then closes the
 * dialog, swallowing any exception the dismiss throws.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

/**
 * 恢复计时并关闭弹窗的点击监听。
 */
class DismissResumeTimeClickListener implements View.OnClickListener {
    private final NewExamDoQuestionActivity activity;
    private final ConfirmDialog dialog;

    DismissResumeTimeClickListener(NewExamDoQuestionActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The timer resumes before the dismiss, so it restarts even if closing the dialog fails.
        activity.doQuestionBar.onResumeTime();
        // Exceptions from dismiss are printed and dropped, so this click cannot crash the screen.
        try {
            dialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
