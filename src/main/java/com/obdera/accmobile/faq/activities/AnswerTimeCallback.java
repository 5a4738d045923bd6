/*
 * Receives the result of an answer-time request for FaqAskActivity and sets the same fixed hint
 * text on the activity's headView on success and on error alike.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.entity.FaqAnswerTime;

class AnswerTimeCallback implements UploadCallback<FaqAnswerTime> {
    final FaqAskActivity activity;

    AnswerTimeCallback(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final FaqAnswerTime faqAnswer) {
        final String answerTime = faqAnswer.getAnswerTime();
        if (answerTime != null && !"".equals(answerTime)) {}
        this.activity.headView.setHint("\u8bf7\u8f93\u5165\u60a8\u7684\u95ee\u9898");
    }
    
    @Override
    public void onError() {
        // Same hint as onSuccess, so a failed request leaves the input looking the same as a
        // successful one.
        this.activity.headView.setHint("\u8bf7\u8f93\u5165\u60a8\u7684\u95ee\u9898");
    }
}
