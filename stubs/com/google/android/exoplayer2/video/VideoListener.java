// Stand-in for ExoPlayer (com.google.android.exoplayer2): the listener told of video events.
package com.google.android.exoplayer2.video;

/**
 * Told of the video's size and of the first frame drawn; every method does nothing unless overridden.
 */
public interface VideoListener {

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }
}
