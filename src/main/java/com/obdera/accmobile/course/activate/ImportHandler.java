package com.obdera.accmobile.course.activate;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread it was created on, so UI updates from the import thread go through here.
 */
class ImportHandler extends Handler {

    final ActivationActivity activity;

    ImportHandler(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // message 10: one zip finished, refresh and import the next one
        if (msg.what == 10) {
            activity.refreshList();
            activity.importNext();
        }
    }
}
