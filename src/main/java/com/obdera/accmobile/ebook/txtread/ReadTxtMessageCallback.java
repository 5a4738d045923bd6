/*
 * Forwards each Handler message to the reading activity for processing.
 */
package com.obdera.accmobile.ebook.txtread;

import android.os.Handler;
import android.os.Message;

/**
 * 阅读界面的消息回调
 */
class ReadTxtMessageCallback implements Handler.Callback {

    private final ReadTxtActivity activity;

    ReadTxtMessageCallback(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.handleMessage(msg);
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
