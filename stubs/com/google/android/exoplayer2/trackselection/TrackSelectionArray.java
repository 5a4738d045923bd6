// Stand-in for ExoPlayer (com.google.android.exoplayer2): the tracks selected for the renderers.
package com.google.android.exoplayer2.trackselection;

/**
 * The tracks selected for each renderer; the stand-in player reports none.
 */
public final class TrackSelectionArray {
}
