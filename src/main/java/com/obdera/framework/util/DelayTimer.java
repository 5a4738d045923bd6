package com.obdera.framework.util;

/**
 * Main-thread handler whose messages, sent now or later, go to the given callback.
 */
public class DelayTimer extends CountdownTimer {

    public DelayTimer(Callback callback) {
        super(callback);
    }
}
