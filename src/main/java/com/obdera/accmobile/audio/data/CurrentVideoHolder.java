/*
 * Keeps a static reference to the playing video, which is null until something sets it.
 * ChapterListFragment reads it to highlight and scroll to that item.
 */
package com.obdera.accmobile.audio.data;

import com.obdera.accmobile.course.entity.Video;

/**
 * 描述: 记录当前正在播放的视频
 */

public class CurrentVideoHolder {

  private static Video currentVideo;

  public static Video getCurrentVideo() {
    return currentVideo;
  }

  public static void setCurrentVideo(Video video) {
    CurrentVideoHolder.currentVideo = video;
  }
}
