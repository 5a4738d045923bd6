/*
 * Signals that a video-list or video-point load has finished; it passes no result back.
 */
package com.obdera.accmobile.player;

public interface CompletionCallback {
    void onFinished();
}
