package com.obdera.briderix.base.audio;

import com.obdera.briderix.domain.PlayerItem;

/**
 * Callbacks for playback status, item and attribute changes; the shown manager calls
 * onPlayStatusChanged, and its callback calls onCompletion.
 */
public interface PlayerEventListener {

    /**
     * 状态改变
     *
     * @param playerStatus 状态
     */
    void onPlayStatusChanged(int playerStatus);

    /**
     * 播放item改变的回调
     *
     * @param item 媒体
     */
    void onItemChanged(PlayerItem item);

    /**
     * 属性
     *
     * @param key   属性
     * @param value 属性值
     */
    void onAttributeChanged(String key, float value);

    /**
     * 属性
     *
     * @param key   String
     * @param value PlayerItem
     */
    void onItemAttributeChanged(String key, PlayerItem value);

    /**
     * 添加item的回调
     *
     * @param item 媒体
     */
    void onItemPrepared(PlayerItem item);

    /**
     * 播放item选中的回调
     *
     * @param item 媒体
     */
    void onItemSelected(PlayerItem item);

    /**
     * 移除item的回调
     *
     * @param item 媒体
     */
    void onItemRemoved(PlayerItem item);

    /**
     * 播放位置改变
     *
     * @param position 位置
     */
    void onPositionChanged(int position);

    /**
     * 播放完成
     */
    void onCompletion();

    /**
     * 播放准备好
     */
    void onPlaybackReady();

    /**
     * 播放停止
     */
    void onStopped();
}
