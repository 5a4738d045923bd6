/*
 * Handler tied to the question activity whose handleMessage only defers to the base Handler,
 * adding no message handling of its own.
 */
package com.obdera.accmobile.daytest;

import android.os.Handler;
import android.os.Message;

class QuestionHandler extends Handler {
    final DaytestQuestionActivity activity;

    QuestionHandler(DaytestQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
