package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler whose queued messages hold the callback only weakly, so a pending delayed
 * message does not keep a closed screen alive. The callback itself is held by this object, which
 * lives as long as its owner.
 */
public class WeakHandler {

    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    /** Drops the pending messages and callbacks with this token; a null token drops them all. */
    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callbackRef;

        ExecHandler(WeakReference<Handler.Callback> callbackRef) {
            super(Looper.getMainLooper());
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback target = callbackRef.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
