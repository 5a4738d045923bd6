package com.obdera.baseplayer;

/**
 * The video player a {@link BasePlayerActivity} drives: its state (started, seeking, in a
 * playable state), the position, and stopping and releasing it.
 */
public abstract class BasePlayer {

    /** Position in milliseconds. */
    public abstract long getCurrentPosition();

    /** Prepared and not in the idle, error or released state. */
    public abstract boolean isInPlaybackState();

    public abstract boolean isSeeking();

    public abstract boolean isStarted();

    /** Reads the system volume again, after the user changed it outside the player. */
    public abstract void syncSystemVolume();

    public abstract void stopPlayback();

    public abstract void release();
}
