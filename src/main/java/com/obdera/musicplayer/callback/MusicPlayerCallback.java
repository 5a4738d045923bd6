package com.obdera.musicplayer.callback;

import android.content.Intent;

import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.player.model.PlayProgress;

/**
 * What the music service reports to its screens and receivers. The screens of the several player
 * versions implement different names for the same events, so every method has a default: a name
 * the receiver calls hands on to its synonym, and the rest do nothing.
 */
public interface MusicPlayerCallback {

    /** Playback started or resumed. */
    default void onPlay() {
        onPlaying();
    }

    default void onPlaying() {
    }

    /** Playback paused. */
    default void onPause() {
        onPaused();
    }

    default void onPaused() {
    }

    default void onPause(PlayInfo info) {
    }

    /** The item is ready to play. */
    default void onPrepared(PlayInfo info) {
    }

    default void onStart(PlayInfo info) {
    }

    /** The item played to its end. */
    default void onComplete() {
        onCompletion();
    }

    default void onCompletion() {
    }

    default void onError(int code, String message) {
    }

    default void onMessage(int what, String message) {
    }

    /** The item is being loaded. */
    default void onLoading() {
        onPreparing();
    }

    default void onPreparing() {
    }

    default void onProgress(PlayProgress progress) {
    }

    default void onBufferingUpdate(int percent) {
    }

    /** The notification or lock screen should show what the intent carries. */
    default void onRefreshWindow(Intent intent) {
        onIntent(intent);
    }

    default void onIntent(Intent intent) {
    }

    default void onMediaChanged(Intent intent) {
    }

    default void onReceive(Intent intent) {
    }

    /** Another item of the list plays now. */
    default void onNewPosition(int position) {
        onPositionChanged(position);
    }

    default void onPositionChanged(int position) {
    }

    default void onSeekTo(int position) {
    }

    default void onStop() {
        onStopped();
    }

    default void onStopped() {
    }

    default void onResume() {
        onResumePlay();
    }

    default void onResumePlay() {
    }

    default void onNext() {
    }

    default void onScreenLock() {
    }

    default void onStateChanged(int state) {
    }

    default void onRecord(int position, String url) {
    }
}
