// Stand-in for ExoPlayer (com.google.android.exoplayer2): playback speed and pitch.
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch, 1.0 being normal.
 */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
