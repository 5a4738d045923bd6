package com.obdera.accmobile.live.callback;

import com.obdera.accmobile.course.entity.Video;

/**
 * onSelected reports only the indexes; onVideoSelected also passes the Video once selection
 * succeeds.
 */
public interface OnVideoSelectedListener {
    /**
     * @param moduleIndex 视频章节索引
     * @param index   视频索引
     */
    void onSelected(int moduleIndex, int index);
    /**
     * Video选中成功
     * @param moduleIndex 视频章节索引
     * @param index   视频索引
     * @param video 当前选中的视频
     */
    void onVideoSelected(int moduleIndex, int index, Video video);
}
