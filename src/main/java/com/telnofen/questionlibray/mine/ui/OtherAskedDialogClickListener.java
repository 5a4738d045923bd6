/*
 * Handles a tap in the ask dialog: it closes the dialog, opens the detail screen for the
 * activity's questionId, and then reloads the list with loadType 2.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

import com.telnofen.questionlibray.ask.widget.AskFreeDialog;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;

class OtherAskedDialogClickListener implements View.OnClickListener {
    private final OtherAskedListActivity activity;
    private final AskFreeDialog dialog;

    OtherAskedDialogClickListener(OtherAskedListActivity activity, AskFreeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // dismiss is wrapped so that a failure to close the dialog is only logged and never stops
        // the detail screen from opening.
        try {
            dialog.dismiss();// 取消弹出框
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 进入问题详情
        FaqDetailActivity.start(activity.context, activity.questionId);
        activity.loadType = 2;
        activity.loadList();
    }
}
