package com.obdera.accmobile.player.baseplayer.event;

/**
 * The state of a media player, as the player screens are told of it.
 */
public enum PlayState {
    None, Preparing, Playing, Pause, Stop, Complete, Error;

    /** Whether the app's audio player is playing right now. */
    public static boolean isPlaying;
}
