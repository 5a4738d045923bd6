package com.obdera.accmobile.live.callback;

/**
 * Playback callbacks; onPlay and onPause each receive an index.
 */
public interface OnPlaybackListener {
    /**
     * 回放播放
     *
     * @param ftpIndex 要播放的索引
     */
    void onPlay(int ftpIndex);

    /**
     * 回放暂停
     *
     * @param position 要暂停的索引
     */
    void onPause(int position);
}
