/*
 * Finishes the exam activity when it receives message 1, which ExitJsInterface posts when the page
 * calls close; other messages are ignored.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.os.Handler;
import android.os.Message;

class ExamHandler extends Handler {
    final ExamWebActivity activity;
    ExamHandler(ExamWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.finish();
        }

    }
}
