/*
 * Plays the video resolved for CourseTabFragment's study button through CwarePlayCallback. When
 * isSameChapter is false, the courseware and video go to playVideo. Otherwise, the video plays
 * from local storage if downloaded, or online through the activity.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.live.playback.CwarePlayer;

/**
 * 1. 回调接口 2. 属于继续学习按钮点击事件中的回调
 */
class VideoPlayCallback implements LastPositionResolver.VideoResultCallback {

  final CwarePlayCallback owner;

  final Cware cware;

  VideoPlayCallback(CwarePlayCallback owner, Cware cware) {
    this.owner = owner;
    this.cware = cware;
  }

  @Override
  public void onResult(boolean isSameChapter, Video mediaItem) {
    // Without a video, nothing is recorded or played.
    if (mediaItem == null) {
      return;
    }
    RePlayStudyRecordInfo.getInstence().setVideo(mediaItem);
    // Download status 1 is the only value treated as downloaded.
    boolean downloaded = (mediaItem.getDownloadStatus() == 1);
    if (!isSameChapter) {

      CwarePlayer.playVideo(owner.owner.fragment.getContext(), cware, mediaItem);
    } else {
      if (downloaded) {
        CwarePlayer.playLocalVideo(owner.owner.fragment.getContext(), mediaItem);
      } else {
        CwarePlayer.playOnlineVideo(owner.owner.fragment.getActivity(), mediaItem);
      }
    }
  }

}
