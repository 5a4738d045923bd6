package com.obdera.classplayer.player.loader;

import android.content.Context;

import com.obdera.player.model.MediaInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Plays a downloaded file: hands the file's path on to play, as a local source.
 */
public class LocalPlayTask {

    /** The files handed to a player in this run. */
    private static final Set<String> OPENED = new HashSet<>();

    private final Context context;
    private final PlayStateListener listener;

    public LocalPlayTask(Context context, PlayStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void play(String path, MediaInfo mediaInfo) {
        if (listener == null || mediaInfo == null) {
            return;
        }
        synchronized (OPENED) {
            OPENED.add(path);
        }
        mediaInfo.setUrl(path);
        mediaInfo.setType(2);
        listener.onPrepared(mediaInfo);
    }

    /** Forgets what was held for a file when switching away from it. */
    public static void clearMemory(String path) {
        synchronized (OPENED) {
            OPENED.remove(path);
        }
    }
}
