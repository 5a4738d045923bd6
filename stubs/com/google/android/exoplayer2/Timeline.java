// Stand-in for ExoPlayer (com.google.android.exoplayer2): the structure of the media played.
package com.google.android.exoplayer2;

/**
 * The structure of the media played (windows and periods); the stand-in player reports none.
 */
public abstract class Timeline {
}
