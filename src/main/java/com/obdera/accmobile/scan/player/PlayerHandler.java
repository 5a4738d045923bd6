/*
 * On message 131072 it calls the activity's autoHideControls, and every message is then passed on
 * to the default Handler handling.
 */
package com.obdera.accmobile.scan.player;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    final BasePlayerActivity activity;

    PlayerHandler(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 131072) {
            this.activity.autoHideControls();
        }

        super.handleMessage(msg);
    }

}
