/*
 * Click handler for the free-ask dialog, which dismisses the dialog and then reloads the question
 * detail.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;

/**
 * 免费弹窗点击
 */
class FaqDetailDialogListener implements View.OnClickListener {
    final FaqDetailActivity activity;
    final AskFreeDialog dialog;

    FaqDetailDialogListener(FaqDetailActivity activity, AskFreeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A failure while dismissing is printed and swallowed, so the reload below still runs.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.reloadDetail();
    }
}
