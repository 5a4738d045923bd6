/*
 * Player event contract covering play state, completion, pause, errors by code with a boolean
 * result, readiness and buffering percentage.
 */
package com.obdera.baseplayer.listener;

public interface PlayerCallback {
    boolean isPlaying();

    void onCompletion();

    void onPause();

    boolean onError(int errorcode);

    void onPrepared();

    void onBufferingUpdate(int percent);
}
