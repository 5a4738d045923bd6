/*
 * Forwards notification-related playback state to a NotificationListener: it reacts only to the
 * prepared, paused and playing broadcasts, and passes the PlayInfo extra on preparation. The
 * listener may be null, so each call is guarded and the broadcast is then simply consumed.
 */
package com.obdera.musicplayer.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.listener.NotificationListener;

/**
 * 主要是用来操作通知做的,与navtification紧密结合
 */

public class DLNotificationReciver extends BroadcastReceiver {

    private NotificationListener listener;

    public DLNotificationReciver(NotificationListener listener) {
        // Null is accepted here, unlike in DLMusicReciver, which is why each case checks listener.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        switch (action) {
            case "dlmusic.action_media_paper": {
                PlayInfo playInfo = (PlayInfo) intent.getSerializableExtra("data");
                if (listener != null) {
                    listener.onPrepared(playInfo);
                }
                break;
            }

            case "dlmusic.action_media_ispause": {
                if (listener != null) {
                    listener.onPause();
                }
                break;
            }
            case "dlmusic.action_media_isplay": {
                if (listener != null) {
                    listener.onPlay();
                }
                break;
            }
        }
    }
}
