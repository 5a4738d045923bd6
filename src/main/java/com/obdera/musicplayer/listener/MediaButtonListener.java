package com.obdera.musicplayer.listener;

import android.content.Intent;

/**
 * Told of a media-button (headset key) press that {@code MediaButtonReceiver} received.
 */
public interface MediaButtonListener {

    void onMediaButton(Intent intent);
}
