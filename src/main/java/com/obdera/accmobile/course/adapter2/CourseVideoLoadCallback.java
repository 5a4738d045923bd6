/*
 * Receives a last-position lookup result and starts playback of the returned video for the given
 * courseware. A null video ends it at once; otherwise the video is first stored in the
 * RePlayStudyRecordInfo singleton. A failed lookup goes straight to CwarePlayer.startPlay. A
 * successful one may set the first-launch flag, saves the video and cware IDs, then plays the
 * downloaded copy when the download status is 1 and the online one otherwise. The context is
 * reached through owner.parent.adapter.
 */
package com.obdera.accmobile.course.adapter2;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.handout.CourseSubjectCache;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.studyview.LastPositionResolver;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.live.playback.CwarePlayer;
import com.obdera.accmobile.newliving.entity.RePlayStudyRecordInfo;
import com.obdera.framework.log.Logger;

class CourseVideoLoadCallback implements LastPositionResolver.VideoResultCallback {
    final HighClassPlayCallback owner;
    final Cware cware;

    CourseVideoLoadCallback(HighClassPlayCallback owner, Cware cware) {
        this.owner = owner;
        this.cware = cware;
    }

    @Override
    public void onResult(boolean isSuccess, Video video) {
        if (video == null) {
            return;
        }

        RePlayStudyRecordInfo.getInstence().setVideo(video);
        boolean isDownload = video.getDownloadStatus() == 1;
        // The failure path passes cware on as given, including null, while the success path below
        // returns early for a null cware because it reads its IDs.
        if (!isSuccess) {
            CwarePlayer.startPlay(owner.parent.adapter.context, cware, video);
        } else {
            try {
                if (cware == null) {
                    return;
                }

                if (CourseSubjectCache.isSubjectMatch(SessionFacade.getOrgName(), cware.getEduSubjectID())) {
                    // Set only when CourseSubjectCache matches the session's organisation name
                    // against this cware's subject ID.
                    SessionFacade.setFirstLaunch(true);
                }
                CwarePlayer.saveCurrentVideo(video.getVideoID(), cware.getCwareID());

                if (isDownload) {
                    CwarePlayer.playDownloadedVideo((Context) owner.parent.adapter.context, video);
                } else {
                    CwarePlayer.playOnlineVideo((Activity) owner.parent.adapter.context, video);
                }
            } catch (Exception e) {
                Logger.error("CourseRecordAdapter", e.getMessage());
            }
        }
    }
}
