package com.obdera.musicplayer.listener;

import com.obdera.musicplayer.model.PlayInfo;

/**
 * Told by {@code DLNotificationReciver} when the audio is prepared, paused or playing, so the
 * notification can follow.
 */
public interface NotificationListener {

    void onPrepared(PlayInfo info);

    void onPause();

    void onPlay();
}
