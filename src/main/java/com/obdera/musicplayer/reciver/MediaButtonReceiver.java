/*
 * Receives headset media-button broadcasts and hands those with KEYCODE_HEADSETHOOK to a
 * process-wide listener held in a static field. The service sets and clears that listener as it
 * registers and unregisters the button, so with no listener set a press is ignored.
 */
package com.obdera.musicplayer.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.obdera.musicplayer.listener.MediaButtonListener;

/**
 * 耳机线控广播
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    public static void setListener(MediaButtonListener tmpListener) {
        listener = tmpListener;
    }

    public static void clearListener() {
        listener = null;
    }

    /**
     * The system builds this receiver from its component name, not from an instance the service
     * holds, so the listener must live in a static field shared with the service.
     */
    private static MediaButtonListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        //只响应播放暂停键
        if (Intent.ACTION_MEDIA_BUTTON.equals(action) && KeyEvent.KEYCODE_HEADSETHOOK == event.getKeyCode()) {
            if (null != listener) {
                listener.onMediaButton(intent);
            }
        }
    }
}
