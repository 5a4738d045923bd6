// Stand-in for ExoPlayer (com.google.android.exoplayer2): the tracks a source exposes.
package com.google.android.exoplayer2.source;

/**
 * The groups of tracks a source exposes; the stand-in player reports none.
 */
public final class TrackGroupArray {
}
