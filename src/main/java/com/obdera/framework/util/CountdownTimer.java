package com.obdera.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler for timers and countdowns: runs tasks later and sends numbered ticks to its callback.
 * Without a looper it uses the main one.
 */
public class CountdownTimer extends Handler {

    public CountdownTimer() {
        super(Looper.getMainLooper());
    }

    public CountdownTimer(Looper looper) {
        super(looper);
    }

    public CountdownTimer(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public CountdownTimer(Looper looper, Callback callback) {
        super(looper, callback);
    }

    /** Runs the task on this handler's thread as soon as possible. */
    public boolean execute(Runnable task) {
        return post(task);
    }

    public boolean runDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public boolean runTaskDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    /** Sends an empty message with this what. */
    public boolean sendMessage(int what) {
        return sendEmptyMessage(what);
    }

    public boolean sendMessageDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Drops pending messages with this what. */
    public void removeMessage(int what) {
        removeMessages(what);
    }

    public boolean runTask(Runnable task) {
        return post(task);
    }

    /** Sends message what now, as one tick. */
    public boolean start(int what) {
        return sendEmptyMessage(what);
    }

    /** Sends message what after delayMillis, as the next tick. */
    public boolean start(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Drops every pending tick and task (with token null), or those of one token. */
    public void stop(Object token) {
        removeCallbacksAndMessages(token);
    }
}
