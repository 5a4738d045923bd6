package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread {@link CountdownTimer} that holds its callback only weakly, so a delayed message
 * left in the queue does not keep a closed screen alive; messages arriving after the callback is
 * gone are dropped.
 */
public class SafeHandler extends CountdownTimer {

    private final WeakReference<Handler.Callback> callbackRef;

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
