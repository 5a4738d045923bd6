/*
 * Forwards headset plug changes and headset hook-button presses to
 * PlayerEventListener.onHeadsetEvent as the strings "pulg_out", "pulg_in" and
 * "keycode_headsethook". Listeners must compare against these exact spellings. A null listener
 * drops every event.
 */
package com.obdera.accmobile.player.baseplayer.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.obdera.accmobile.player.listener.PlayerEventListener;

/**
 * 耳机监听
 *
 */
public class PlayerHeadPhonePlugReceiver extends BroadcastReceiver {

    private PlayerEventListener listener;

    public PlayerHeadPhonePlugReceiver(PlayerEventListener listener) {

        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {

            // Only states 0 and 1 are handled, and any other state value produces no event. An
            // intent that carries a state never reaches the key-event branch.
            if (intent.getIntExtra("state", 0) == 0) {
                // 未插入耳机
                if (listener != null) {
                    listener.onHeadsetEvent("pulg_out");
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                // 耳机已插入
                if (listener != null) {
                    listener.onHeadsetEvent("pulg_in");
                }
            }
        } else if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Only the hook key is forwarded. Its down and up events both match, since the key
            // action is not checked.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && listener != null) {
                listener.onHeadsetEvent("keycode_headsethook");
            }

        }
    }

}
