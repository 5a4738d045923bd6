package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler that drives a countdown: each tick is an empty message handed to the
 * callback, sent now or after a delay.
 */
public class TickTimer extends Handler {

    public TickTimer(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /** Sends the tick with the given what now. */
    public boolean sendMessage(int what) {
        return sendEmptyMessage(what);
    }

    /** Sends the tick with the given what after delayMillis. */
    public boolean sendMessageDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Drops the pending ticks whose token is the one given; null drops them all. */
    public void removeMessages(Object token) {
        removeCallbacksAndMessages(token);
    }
}
