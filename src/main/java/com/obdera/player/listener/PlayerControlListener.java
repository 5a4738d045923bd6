package com.obdera.player.listener;

/**
 * Touches on the player's surface and control bar. The player views implement the names they
 * need; every method has an empty default, and the gesture calls hand on to their synonyms.
 */
public interface PlayerControlListener {

    /** A horizontal swipe moved the seek position by this fraction of the width. */
    default void onHorizontalScroll(float percent) {
        onSeekMove(percent);
    }

    default void onSeekMove(float percent) {
        onSeeking(percent);
    }

    default void onSeeking(float percent) {
    }

    /** A touch action (down, up, click …) on the surface. */
    default void onTouchAction(int action) {
        onClick(action);
    }

    default void onClick(int action) {
        onControl(action);
    }

    default void onControl(int control) {
    }

    default void onSurfaceClick() {
    }

    default void onBack() {
    }

    default void onPauseRequest() {
    }

    default void onSeekEnd(int position) {
    }

    default void onSeekProgress(int progress) {
    }

    default void onPositionUpdate(int position) {
    }
}
