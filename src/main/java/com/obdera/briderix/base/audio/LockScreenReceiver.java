package com.obdera.briderix.base.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lib.player.api.AudioManagerCallback;

/**
 * Hears the screen go off and on while audio plays: on screen off it asks for the lock-screen
 * player, and it reports the lock state both ways.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    private final AudioManagerCallback callback;

    public LockScreenReceiver(AudioManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null || intent == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            callback.onLockStateChanged(true);
            callback.openLockScreen();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            callback.onLockStateChanged(false);
        }
    }
}
