/*
 * Runs BasePaper actions on the given looper's thread: a message with what 1 calls loadHtml, 2
 * calls showPaper, and any other code is ignored.
 */
package com.obdera.classroom.cdelplayer.paper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PaperHandler extends Handler {
    final BasePaper paper;

    PaperHandler(BasePaper basePaper, Looper looper) {
        super(looper);
        paper = basePaper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                paper.loadHtml();
                break;
            case 2:
                paper.showPaper();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
