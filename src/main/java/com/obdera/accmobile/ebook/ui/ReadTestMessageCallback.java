package com.obdera.accmobile.ebook.ui;

import android.os.Handler;
import android.os.Message;

class ReadTestMessageCallback implements Handler.Callback {

    /**
     * A reference back to the parent activity for forwarding logic.
     */
    final ReadTestActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent ReadTestActivity instance.
     */
    ReadTestMessageCallback(ReadTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        activity.handleDownloadMessage(message);
        // Returning false lets the Handler's own handleMessage also run after this callback.
        return false;
    }
}
