package com.obdera.startup.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdera.dlupdate.NegativeClickListener;
import com.obdera.dlupdate.UpdateCallback;

/**
 * Passes the outcome of one update check, sent as message 7 (a newer version is offered) or 8
 * (none, or the check failed), on to the caller's listener. Only the first outcome is passed on.
 */
class CheckResultHandler extends Handler {

    private final UpdateCallback callback;
    private final NegativeClickListener listener;
    private boolean done;

    CheckResultHandler(UpdateCallback callback, NegativeClickListener listener) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (done || (msg.what != 7 && msg.what != 8)) {
            return;
        }
        done = true;
        if (callback != null) {
            if (msg.what == 7) {
                callback.onNeedUpdate();
            } else {
                callback.onNoUpdate();
            }
        }
        if (listener != null) {
            listener.onUpdateEnd();
        }
    }
}
