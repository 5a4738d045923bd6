/*
 * Main-thread handler for an ExamView. A message with what 1 passes its obj, cast to String, to
 * loadContent, and what 2 passes it to loadParent; every message is then handed to the base
 * handler.
 */
package com.obdera.accmobile.jijiao.view;

import android.os.Handler;
import android.os.Message;

class ExamViewHandler extends Handler {
    final ExamView examView;

    ExamViewHandler(ExamView examView) {
        super();
        this.examView = examView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            examView.loadContent((String) msg.obj);
            break;
        case 2:
            examView.loadParent((String) msg.obj);
        }
        super.handleMessage(msg);
    }
}
