/*
 * Runs UI updates for DownloadVideoActivity by message code. Code 1 only refreshes the list; codes
 * 2, 3 and 4 also empty the selection, deselect all items and relabel the buttons; any other code
 * does nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

/** Handler callback for DownloadVideoActivity messages */
class DownloadVideoMessageHandler implements Handler.Callback {
    final DownloadVideoActivity activity;
    DownloadVideoMessageHandler(DownloadVideoActivity activity) { this.activity = activity; }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.refreshList();
                break;
            case 2:
            case 3:
            case 4:
                activity.selectedKeys.clear();
                activity.refreshList();
                activity.deselectAllItems();
                activity.updateButtonLabels();
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
