/*
 * Handler callback for DownloadEndActivity: message 101 refreshes the selection UI and then the
 * list, and returning false lets the Handler handle every message as well.
 */
package com.obdera.accmobile.course.ui;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {
    final DownloadEndActivity activity;

    MessageCallback(DownloadEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                activity.refreshSelectionUi();
                activity.refreshList();
                break;

            default:
                break;
        }
        return false;
    }
}
