/*
 * Submit button handler for the refuse screen, which calls the activity's submit only after the
 * login check passes.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 提交拒绝
 */

class AskRefuseSubmitListener implements View.OnClickListener {
    final AskRefuseActivity activity;

    AskRefuseSubmitListener(AskRefuseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A failed login check ends the click here, so nothing is sent.
        if (!UserSession.checkLoggedIn()) {
            return;
        }
        activity.submit();
    }
}
