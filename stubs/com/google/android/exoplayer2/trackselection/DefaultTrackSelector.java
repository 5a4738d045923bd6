// Stand-in for ExoPlayer (com.google.android.exoplayer2): the track selector the player is built with.
package com.google.android.exoplayer2.trackselection;

/**
 * Picks the tracks to play; android.media.MediaPlayer picks them itself in the stand-in.
 */
public class DefaultTrackSelector {
}
