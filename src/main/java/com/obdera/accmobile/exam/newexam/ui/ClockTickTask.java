/*
 * A TokenRequestTask whose execute asks DoQuestionActivity to request the paper's question
 * information again.
 */
package com.obdera.accmobile.exam.newexam.ui;

import app.session.TokenRequestTask;

class ClockTickTask extends TokenRequestTask {
    final DoQuestionActivity activity;

    ClockTickTask(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.requestPaperQuestionInfos();
    }
}
