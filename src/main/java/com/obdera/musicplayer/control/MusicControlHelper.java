package com.obdera.musicplayer.control;

import android.content.IntentFilter;

/**
 * The broadcasts the audio service sends about playback (the "dlmusic." actions that
 * {@code DLMusicReciver} turns into callbacks).
 */
public class MusicControlHelper {

    private MusicControlHelper() {
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("dlmusic.action_media_isplay");
        filter.addAction("dlmusic.action_media_ispause");
        filter.addAction("dlmusic.action_media_paper");
        filter.addAction("dlmusic.action_media_complete");
        filter.addAction("dlmusic.action_media_error");
        filter.addAction("dlmusic.action_media_loading");
        filter.addAction("dlmusic.action_media_updata");
        filter.addAction("dlmusic.action_media_refsh_window");
        filter.addAction("dlmusic.action_new_position");
        return filter;
    }
}
