package com.obdera.player.listener;

import com.obdera.player.model.PlayProgress;

/**
 * What a media player reports to its owner: loading and buffering, prepared, started, paused,
 * stopped, completed, progress, messages and errors. Each owner overrides the events it shows.
 */
public interface PlayerCallback {

    default void onLoading() {
    }

    default void onBuffering() {
    }

    default void onPrepared() {
    }

    default void onStart() {
    }

    default void onPlay() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onStopped() {
    }

    default void onCompletion() {
    }

    default void onProgress(PlayProgress progress) {
    }

    default void onMessage(String message) {
    }

    default void onInfo(int flag, String message) {
    }

    default void onError(String message) {
    }

    default void onError(int code, String message) {
        onError(message);
    }
}
