/*
 * Message handling for the settings screen. Message -10 dismisses the loading dialog if there is
 * one, and message 10 schedules itself again and calls sophixPatchStatus(8). Returning false lets
 * the Handler's own handleMessage run after this callback.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

class SettingMoreHandlerCallback implements Handler.Callback {
    final SettingMoreActivity activity;

    SettingMoreHandlerCallback(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case -10:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                break;
            case 10:
                // Posting message 10 again with a 1000 ms delay makes this a repeating one-second
                // tick, which continues until the pending message is removed from countdownTimer.
                activity.countdownTimer.sendEmptyMessageDelayed(10, 1000L);
                activity.sophixPatchStatus(8);
        }
        return false;
    }
}
