/*
 * Maps headset broadcasts to codes for a HeadsetPlugListener: a "state" extra of 0 reports 2, a
 * value of 1 reports 1, and any other value reports nothing. Without that extra, a headset-hook
 * key event also reports 1.
 */
package com.obdera.player.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.obdera.player.listener.HeadsetPlugListener;

public class PlayerHeadPhonePlugReceiver extends BroadcastReceiver {
    private HeadsetPlugListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "state" extra takes precedence, so an intent carrying both extras is judged only by
        // it.
        if (intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0) {
                if (listener != null) {
                    listener.onHeadsetStateChanged(2);
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                if (listener != null) {
                    listener.onHeadsetStateChanged(1);
                }
            }
        } else {
            if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                // Other key codes are ignored; the cast requires the extra to be a KeyEvent.
                if (((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                    if (listener != null) {
                        listener.onHeadsetStateChanged(1);
                    }
                }
            }
        }
    }
}
