package com.obdera.classplayer.player.loader;

import com.obdera.player.model.MediaInfo;

/**
 * Loads an online source for playing through the local media proxy at the given host. The
 * decrypting proxy is not part of this build, so the source's own address is handed on to play.
 */
public class PlayerLoader {

    private final String proxyHost;
    private PlayStateListener listener;

    public PlayerLoader(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void load(MediaInfo mediaInfo, PlayStateListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (mediaInfo == null || mediaInfo.getUrl() == null || mediaInfo.getUrl().length() == 0) {
            listener.onError(205, "播放地址为空", true);
            return;
        }
        listener.onPrepared(mediaInfo);
    }

    public void release() {
        listener = null;
    }
}
