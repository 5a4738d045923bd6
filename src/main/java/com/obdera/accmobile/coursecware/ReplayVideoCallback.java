/*
 * Plays the video resolved for the continue-study mode-0 chain. When isSame is false, the
 * courseware and video go to playVideo. Otherwise, the video is marked current and played from
 * local storage or online, depending on its download status.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.live.playback.CwarePlayer;

class ReplayVideoCallback implements LastPositionResolver.VideoResultCallback {

  final ReplayCwareCallback owner;

  final Cware cware;

  ReplayVideoCallback(ReplayCwareCallback owner, Cware cware) {
    this.owner = owner;
    this.cware = cware;
  }

  @Override
  public void onResult(boolean isSame, Video video) {
    // Without a video, nothing is recorded or played.
    if (video == null) {
      return;
    }
    RePlayStudyRecordInfo.getInstence().setVideo(video);

    // Only status 1 counts as downloaded; any other value streams online.
    boolean downloaded = video.getDownloadStatus() == 1;

    if (!isSame) {
      CwarePlayer.playVideo(owner.owner.owner.getContext(), cware, video);
    } else {
      // Marks the video and courseware as current before playing. VideoPlayCallback has no such
      // step.
      CwarePlayer.setCurrentVideo(video.getVideoID(), cware.getCwareID());

      if (downloaded) {
        CwarePlayer.playLocalVideo(owner.owner.owner.getContext(), video);
      } else {
        CwarePlayer.playOnlineVideo(owner.owner.owner.getActivity(), video);
      }
    }
  }

}
