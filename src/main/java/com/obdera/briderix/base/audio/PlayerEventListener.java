package com.obdera.briderix.base.audio;

import com.obdera.briderix.domain.PlayerItem;

/**
 * Callbacks for playback status, item and attribute changes; the shown manager calls
 * onPlayStatusChanged, and its callback calls onCompletion. The audio views and the audio screen
 * use other names for several of these events: every method has a default, and a name the views
 * call hands on to the one the screen implements.
 */
public interface PlayerEventListener {

    /**
     * 状态改变
     *
     * @param playerStatus 状态
     */
    default void onPlayStatusChanged(int playerStatus) {
        onPlayStateChanged(playerStatus);
    }

    /**
     * 播放item改变的回调
     *
     * @param item 媒体
     */
    default void onItemChanged(PlayerItem item) {
    }

    /**
     * 属性
     *
     * @param key   属性
     * @param value 属性值
     */
    default void onAttributeChanged(String key, float value) {
        onSpeedAction(key, value);
    }

    /**
     * 属性
     *
     * @param key   String
     * @param value PlayerItem
     */
    default void onItemAttributeChanged(String key, PlayerItem value) {
        forwardItemAction(key, value);
    }

    /**
     * 添加item的回调
     *
     * @param item 媒体
     */
    default void onItemPrepared(PlayerItem item) {
        forwardPlayItem(item);
    }

    /**
     * 播放item选中的回调
     *
     * @param item 媒体
     */
    default void onItemSelected(PlayerItem item) {
    }

    /**
     * 移除item的回调
     *
     * @param item 媒体
     */
    default void onItemRemoved(PlayerItem item) {
    }

    /**
     * 播放位置改变
     *
     * @param position 位置
     */
    default void onPositionChanged(int position) {
        onSeekProgress(position);
    }

    /**
     * 播放完成
     */
    default void onCompletion() {
    }

    /**
     * 播放准备好
     */
    default void onPlaybackReady() {
        onPlayStarted();
    }

    /**
     * 播放停止
     */
    default void onStopped() {
        onPlayStopped();
    }

    /** The current item starts playing; hands on to {@link #onItemPrepared}. */
    default void onPlayItem(PlayerItem item) {
        onItemPrepared(item);
    }

    /** The title shows a new item. */
    default void onPlayItemChanged() {
    }

    /** A button acted on the item (key names the button); hands on to {@link #onItemAttributeChanged}. */
    default void onItemEvent(String key, PlayerItem item) {
        onItemAttributeChanged(key, item);
    }

    /** The speed changed by a button (key names it); hands on to {@link #onAttributeChanged}. */
    default void onSpeedEvent(String key, float speed) {
        onAttributeChanged(key, speed);
    }

    /** The play position moved; hands on to {@link #onPositionChanged}. */
    default void onProgressUpdate(int position) {
        onPositionChanged(position);
    }

    /** The viewer asked to watch the item as video; hands on to {@link #onItemSelected}. */
    default void onSwitchVideo(PlayerItem item) {
        onItemSelected(item);
    }

    default void onPlayStateChanged(int state) {
        onStatusChanged(state);
    }

    default void onSpeedAction(String action, float speed) {
        onSpeedChanged();
    }

    default void forwardItemAction(String action, PlayerItem item) {
    }

    default void forwardPlayItem(PlayerItem item) {
    }

    default void onSeekProgress(int position) {
        onSeek(position);
    }

    default void onPlayStarted() {
    }

    default void onPlayStopped() {
    }

    /** The course list button was pressed on the item. */
    default void onCourseListClick(PlayerItem item) {
    }

    /** The screen should open the course list. */
    default void openCourseList() {
    }

    /* The lock-screen player's names for the same events. */

    default void onStatusChanged(int status) {
    }

    default void onSpeedChanged() {
    }

    default void onSeek(int position) {
    }

    default void onPrepared(PlayerItem item) {
    }

    default void onStarted(PlayerItem item) {
    }

    default void onPaused() {
    }

    default void onCompletion(PlayerItem item) {
    }

    default void onError(String error, PlayerItem item) {
    }

    default void onPositionChanged(String key, float position) {
    }

    /* The biz audio view's names. */

    /** The course button was pressed on the item; hands on to {@link #onCourseListClick}. */
    default void onCourseClick(PlayerItem item) {
        onCourseListClick(item);
    }

    default void onNoteClick(PlayerItem item) {
    }

    default void onDownloadClick() {
    }

    /** The handout panel was asked for while the item plays. */
    default void onFragmentRequested(PlayerItem item) {
    }
}
