package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of a worker thread: runs tasks after a delay and sends messages to its callback.
 */
public class TaskHandler extends Handler {

    public TaskHandler(Looper looper) {
        super(looper);
    }

    public TaskHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /** Runs the task after delayMillis on this handler's thread. */
    public boolean schedule(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    /** A message addressed to this handler. */
    public Message newMessage() {
        return obtainMessage();
    }

    public boolean send(Message message) {
        return sendMessage(message);
    }
}
