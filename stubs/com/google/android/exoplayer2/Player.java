// Stand-in for ExoPlayer (com.google.android.exoplayer2): player states and the player's event listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * The states a player goes through, and the listener told of its changes.
 */
public interface Player {
    /** No media, or stopped or failed. */
    int STATE_IDLE = 1;
    /** Media is loading and cannot play from the current position yet. */
    int STATE_BUFFERING = 2;
    /** Able to play from the current position. */
    int STATE_READY = 3;
    /** Played to the end. */
    int STATE_ENDED = 4;

    /**
     * Told of the player's changes; every method does nothing unless overridden.
     */
    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }
}
