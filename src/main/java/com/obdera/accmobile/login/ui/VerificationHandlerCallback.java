/*
 * Handler callback that counts the resend countdown down and redraws its text after each tick.
 */
package com.obdera.accmobile.login.ui;

import android.os.Handler;
import android.os.Message;

class VerificationHandlerCallback implements Handler.Callback {

    final LoginVerificationAct activity;

    VerificationHandlerCallback(LoginVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Each message lowers the seconds by one, so 60 becomes 59 and the text shows 59.
        // Returning true marks the message as handled.
        activity.countdownSeconds2--;
        activity.updateCountdownText(activity.countdownSeconds2);
        return true;
    }
}
