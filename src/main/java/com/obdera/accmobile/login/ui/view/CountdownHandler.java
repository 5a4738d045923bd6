/*
 * Each message lowers the layout's countdown by one and passes the new value to updateCountdown;
 * returning true marks the message handled.
 */
package com.obdera.accmobile.login.ui.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler implements Handler.Callback {
    final SmsGetLayout layout;

    CountdownHandler(SmsGetLayout layout) {
        this.layout = layout;
    }

    public boolean handleMessage(Message msg) {
        layout.updateCountdown(--layout.countdown);
        return true;
    }
}
