package com.obdera.classplayer.player.loader;

/**
 * Plays a source while caching it under the given folder; tells the listener as the loaders do.
 */
public class DownloadPlayTask {

    private final String cachePath;
    private final PlayStateListener listener;

    public DownloadPlayTask(String cachePath, PlayStateListener listener) {
        this.cachePath = cachePath;
        this.listener = listener;
    }
}
