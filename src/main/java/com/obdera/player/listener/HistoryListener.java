package com.obdera.player.listener;

import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.model.PlayerEvent;

/**
 * Told when the player finishes a watched stretch and when it saves the play position. The
 * player versions name these two events differently: the players call
 * {@link #onHistoryChanged} and {@link #onHistorySaved}, which hand on to the other names.
 */
public interface HistoryListener {

    /** A watched stretch ended (pause, seek, stop); the event holds it for the study record. */
    default void onHistoryChanged(PlayerEvent event) {
        onEvent(event);
    }

    default void onEvent(PlayerEvent event) {
    }

    /** The play position was saved. */
    default void onHistorySaved(PlaybackHistory history) {
        onHistory(history);
    }

    default void onHistory(PlaybackHistory history) {
    }
}
