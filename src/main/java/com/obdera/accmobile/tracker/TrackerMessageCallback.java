/*
 * Runs on the tracker's handler thread and passes every message to Tracker.dispatch; returning
 * false lets the Handler's own handleMessage run too.
 */
package com.obdera.accmobile.tracker;

import android.os.Handler;
import android.os.Message;

class TrackerMessageCallback implements Handler.Callback {

    final Tracker tracker;

    TrackerMessageCallback(Tracker trk) {
        this.tracker = trk;
    }

    @Override
    public boolean handleMessage(Message msg) {
        tracker.dispatch(msg);

        return false;
    }

}
