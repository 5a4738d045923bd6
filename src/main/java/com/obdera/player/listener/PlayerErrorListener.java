package com.obdera.player.listener;

import com.obdera.player.model.MediaInfo;

/**
 * Told what the player is doing while it looks for a playable source: buffering, the address it
 * tries, a line of information, and the error that ends it.
 */
public interface PlayerErrorListener {

    void onBuffering();

    void onPlaySource(MediaInfo mediaInfo, String url);

    void onPlayInfo(String info);

    void onError(int code, String message);
}
