/*
 * Routes each message from the notifier's handler to DownloadNotifier.dispatchMessage; returning
 * false also leaves the message to the handler's own handleMessage.
 */
package com.obdera.accmobile.app.download;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {
    final DownloadNotifier notifier;

    MessageCallback(DownloadNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public boolean handleMessage(Message msg) {
        notifier.dispatchMessage(msg);
        return false;
    }
}
