/*
 * Last step of resuming from the last position: it stores the resolved video in
 * RePlayStudyRecordInfo and starts playback. When isBuy is false, it plays the cware and the video
 * together. When isBuy is true, it sets the first-launch flag and plays by video and cware ID. It
 * then plays the video from the context if the video is downloaded, or from the activity
 * otherwise. A null video starts nothing.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.accmobile.live.playback.CwarePlayer;

class VideoCheckCallback implements LastPositionResolver.VideoResultCallback {

    @Override
    public void onResult(boolean isBuy, Video video) {
        if (video != null) {
            RePlayStudyRecordInfo.getInstence().setVideo(video);
            // Download status 1 marks a downloaded video; any other value takes the activity path
            // below.
            boolean isDownloaded = video.getDownloadStatus() == 1;
            if (!isBuy) {
                CwarePlayer.playCware(parent.parent.fragment.getContext(), cware, video);
            } else {
                SessionFacade.setFirstLaunch(true);
                CwarePlayer.playVideoById(video.getVideoID(), cware.getCwareID());
                // downloaded videos play from the context, others need the activity
                if (isDownloaded) {
                    CwarePlayer.playVideo(parent.parent.fragment.getContext(), video);
                } else {
                    CwarePlayer.playVideo(parent.parent.fragment.getActivity(), video);
                }
            }
        }
    }

    final PlayCwareCallback parent;
    final Cware cware;

    VideoCheckCallback(PlayCwareCallback parent, Cware cware) { this.parent = parent; this.cware = cware; }
}
