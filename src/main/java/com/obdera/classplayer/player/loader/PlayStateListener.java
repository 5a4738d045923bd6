package com.obdera.classplayer.player.loader;

import com.obdera.player.model.MediaInfo;

/**
 * Told by the play loaders when a source is ready to play, when it changed, or why it failed.
 * The loaders call {@link #onPrepared}, {@link #onUpdate} and {@link #onError}; screens written
 * against the other names ({@link #onSuccess}, {@link #onLoaded}, {@link #onFailure}) get them
 * handed on.
 */
public interface PlayStateListener {

    /**
     * @param code    the failure (205: the source could not be resolved, play the plain address)
     * @param message what to show
     * @param stop    whether playback stops
     */
    default void onError(int code, String message, boolean stop) {
        onFailure(code, message, stop);
    }

    default void onPrepared(MediaInfo mediaInfo) {
        onSuccess(mediaInfo);
    }

    default void onUpdate(MediaInfo mediaInfo) {
        onLoaded(mediaInfo);
    }

    default void onFailure(int code, String message, boolean stop) {
    }

    default void onSuccess(MediaInfo mediaInfo) {
    }

    default void onLoaded(MediaInfo mediaInfo) {
    }
}
