/*
 * Publish-answer button. A logged-in user gets the loading dialog and the answer submission, while
 * anyone else only triggers the login event.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 发布回答
 */
class FaqDetailAnswerClickListener implements View.OnClickListener {
    final FaqDetailActivity activity;

    FaqDetailAnswerClickListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            // The dialog comes up before the submit starts, and FaqDetailHandler dismisses it when
            // its message arrives.
            activity.showLoadingDialog();
            activity.submitAnswer();
        } else {
            UserSession.postLoginEvent();
        }
    }
}
