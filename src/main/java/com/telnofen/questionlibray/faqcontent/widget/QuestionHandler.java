/*
 * Replays deferred FaqQuestionView calls: what 1 reruns loadContent and what 2 reruns loadParent
 * with the string in obj, and any other code is ignored.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.os.Handler;
import android.os.Message;

class QuestionHandler extends Handler {
    final FaqQuestionView qv;

    QuestionHandler(FaqQuestionView qv) {
        this.qv = qv;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                qv.loadContent((String) msg.obj);
                break;
            case 2:
                qv.loadParent((String) msg.obj);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
