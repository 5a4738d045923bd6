package com.obdera.baseplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears headphones being plugged in or pulled out (ACTION_HEADSET_PLUG, extra "state" 1 or 0)
 * and tells the player screen.
 */
public class HeadPhonePlugReceiver extends BroadcastReceiver {

    private HeadPhoneCallback callback;
    private ScreenCallback listener;

    public void setCallback(HeadPhoneCallback callback) {
        this.callback = callback;
    }

    /** Same as {@link #setCallback}. */
    public void setHeadPhoneListener(HeadPhoneListener listener) {
        setCallback(listener);
    }

    /** Told headphones in as onScreenEnter and out as onScreenExit. */
    public void setListener(ScreenCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra("state")) {
            return;
        }
        boolean pluggedIn = intent.getIntExtra("state", 0) == 1;
        if (callback != null) {
            if (pluggedIn) {
                callback.onPlugedIn();
            } else {
                callback.onPlugedOut();
            }
        }
        if (listener != null) {
            if (pluggedIn) {
                listener.onScreenEnter();
            } else {
                listener.onScreenExit();
            }
        }
    }
}
