package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that passes its messages to a callback, on the main thread unless given a looper.
 */
public class MessageHandler extends Handler {

    /** Receives each message the handler gets. */
    public interface MessageCallback {
        void onMessage(Message message);
    }

    public MessageHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public MessageHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public MessageHandler(final MessageCallback callback) {
        super(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                callback.onMessage(msg);
                return true;
            }
        });
    }

    /** Sends the message to the end of the queue. */
    public boolean send(Message message) {
        return sendMessage(message);
    }

    /**
     * Runs the task on a worker thread of its own; the task reports back by sending this handler
     * messages.
     */
    public void execute(Runnable task) {
        new Thread(task, "MessageHandler-task").start();
    }

    /** Whether a message of this kind is still waiting in the queue. */
    public boolean hasPending(int what) {
        return hasMessages(what);
    }
}
