/*
 * Handler that holds a reference to AcceptActivity for messages posted to its thread;
 * handleMessage defers to the base Handler.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Handler;
import android.os.Message;

class AcceptHandler extends Handler {
    final AcceptActivity activity;

    AcceptHandler(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
    }
}
