/*
 * When the dialog it is attached to is dismissed, resumes the timer on the activity's question
 * toolbar.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final DoQuestionActivity activity;

    PopupDismissListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.doQuestionBar.resumeTimer();
    }
}
