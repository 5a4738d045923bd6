package com.obdera.player.listener;

/**
 * What the player view reports to its screen: playback state, errors and the clicks on its
 * buttons. The screens of the player versions implement different names for the same events; all
 * methods have empty defaults, and the names the view calls hand on to their synonyms.
 */
public interface PlayerViewListener {

    default void onPrepared() {
        onPlayStart();
    }

    default void onPlayStart() {
    }

    default void onCompletion() {
        onComplete();
    }

    default void onComplete() {
        onPlayComplete();
    }

    default void onPlayComplete() {
    }

    default void onPause() {
        onPlayPause();
    }

    default void onPlayPause() {
    }

    default void onPlayStateChanged(int state) {
        onPlayerEvent(state);
    }

    default void onPlayerEvent(int event) {
        onAction(event);
    }

    default void onAction(int flag) {
    }

    default void onError(int code) {
    }

    default void onRetry(int position) {
    }

    default void onBack() {
        onBackClick();
    }

    default void onBackClick() {
    }

    default void onShare() {
    }

    default void onDownload() {
    }

    default void onExtraButtonClick() {
        onMenuClick();
    }

    default void onMenuClick() {
    }

    default void onShowPanel(boolean show) {
        onFullScreen(show);
    }

    default void onFullScreen(boolean full) {
    }

    default void onSurfaceClick() {
    }

    default void onControllerTouch() {
    }

    default void onGestureEnd() {
    }

    default void onSeekStop() {
    }

    default void onSeek(int progress) {
    }

    default void onProgress(int position) {
    }

    default void onNext() {
        onNextClick();
    }

    default void onNextClick() {
    }

    default void onPreviousClick() {
    }

    default void onListClick() {
    }

    default void onPositionSelected(int position) {
    }

    default void onRotationChanged(boolean enable) {
    }

    default void onDefinitionChange(int time) {
    }

    default void onPlayTypeChange() {
    }

    default void onAdStart() {
    }
}
