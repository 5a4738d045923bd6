/*
 * Submits the question only for a logged-in user, routed by ask type: "ask_teacher" goes to
 * submitAskTeacher and any other type to submitFreeAsk.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 提交
 */
class SubmitClickListener implements View.OnClickListener {
    final AskMainActicity activity;
    SubmitClickListener(AskMainActicity acticity) {
        this.activity = acticity;
    }

    @Override
    public void onClick(View view) {
        // When checkLoggedIn returns false, nothing is submitted from here.
        if (UserSession.checkLoggedIn()) {
            if (activity.askContent.getAskType().equals("ask_teacher")) {
                activity.submitAskTeacher();
            } else {
                activity.submitFreeAsk();
            }
        }
    }
}
