/*
 * Handler callback that ticks the verification countdown. Each message lowers the activity's
 * counter by one, for example 60 to 59, and passes the new value to updateCountdown.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

class PhoneVerificationCountdownCallback implements Handler.Callback {
    final PhoneVerificationAct activity;
    PhoneVerificationCountdownCallback(PhoneVerificationAct activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        activity.countdown--;
        activity.updateCountdown(activity.countdown);
        // true tells Handler the message is handled, so its own handleMessage is skipped.
        return true;
    }
}
