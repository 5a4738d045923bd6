package com.obdera.baseplayer.listener;

/**
 * Told by the player's network receiver when a connection comes up or goes down. The player
 * screens of the different versions implement different names, so every method has an empty
 * default.
 */
public interface ControlListener {

    default void onNetworkConnected() {
    }

    default void onNetworkDisconnected() {
    }

    default void onNext() {
    }

    default void onPrevious() {
    }

    default void onPauseRequested() {
    }

    default void onPlayRequested() {
    }
}
