/*
 * Handler tied to the no-document replay activity. handleMessage adds nothing to the base method,
 * so sent messages are ignored, though runnables posted to it still run.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.os.Handler;
import android.os.Message;

class IdleNoDocHandler extends Handler {
    final NewLiveReplayNoDocViewActivity activity;

    IdleNoDocHandler(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
