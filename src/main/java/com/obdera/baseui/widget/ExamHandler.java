package com.obdera.baseui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Retries loading a question into the ExamView until its page has loaded: message 1 carries the
 * content, message 2 the parent text.
 */
class ExamHandler extends Handler {

    final ExamView examView;

    ExamHandler(ExamView examView) {
        super(Looper.getMainLooper());
        this.examView = examView;
    }

    @Override
    public void handleMessage(Message msg) {
        String container = (String) msg.obj;
        if (msg.what == 1) {
            examView.loadContent(container);
        } else if (msg.what == 2) {
            examView.loadParent(container);
        }
    }
}
