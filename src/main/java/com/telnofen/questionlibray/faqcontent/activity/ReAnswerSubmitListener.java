package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * Sends the further answer, once the user is signed in.
 */
class ReAnswerSubmitListener implements View.OnClickListener {
    final FaqTeacherReAnserActivity activity;

    ReAnswerSubmitListener(FaqTeacherReAnserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            activity.showLoadingDialog();
            activity.submitAnswer();
        } else {
            UserSession.postLoginEvent();
        }
    }
}
