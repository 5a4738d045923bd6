/*
 * Handler tied to the replay activity. handleMessage only calls the base method, so plain messages
 * do nothing, while posted runnables still run.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.os.Handler;
import android.os.Message;

class IdleHandler extends Handler {
    final NewLiveRePlayActivity activity;

    IdleHandler(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
