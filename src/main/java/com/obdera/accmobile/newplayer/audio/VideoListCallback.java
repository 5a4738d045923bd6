/*
 * Runs when the course controller finishes loading videos. It stores the controller's first video
 * and builds player items from the session's course ware and the loaded video parts. It then
 * searches the parts for a video with the same id, marks that video as played and makes it
 * session.currentVideo. The result is published to CurrentVideoHolder, and the data listener is
 * notified last, so listeners see a filled session.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.accmobile.util3.PlayerItemFactory;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.player.CompletionCallback;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.audio.data.CurrentVideoHolder;

import java.util.List;

class VideoListCallback implements CompletionCallback {
    final AudioPlaySession session;
    final AudioPlayerPresenter.DataBackListener listener;

    VideoListCallback(AudioPlaySession session, AudioPlayerPresenter.DataBackListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onFinished
            () {
        List<VideoPart> videoParts = CoursePlayerController.getInstance().getVideoParts();
        session.currentVideo = CoursePlayerController.getInstance().getFirstVideo();
        // session.cware must have been set through setCware before loading, since every argument
        // except the org name and the parts comes from it.
        session.playerItems = PlayerItemFactory.buildPlayerItems(false,
                session.cware.getCwareUrl(), session.cware.getCwareID(),
                session.cware.getCwID(), session.cware.getEduSubjectID(),
                SessionFacade.getOrgName(), session.cware.getCwareName(), videoParts);
        // 找到当前视频后结束整个查找
        outer:
        for (VideoPart videoPart : videoParts) {
            // Parts whose video list is null or empty are skipped.
            if (videoPart.getVideoList() == null || videoPart.getVideoList().size() <= 0) {
                continue;
            }
            for (Video video : videoPart.getVideoList()) {
                // Matches by id string, so getFirstVideo must return a video with a non-null id.
                // The instance found inside the parts replaces the controller's copy and carries
                // the played flag.
                if (session.currentVideo.getVideoID().equals(video.getVideoID())) {
                    video.setHasPlay(true);
                    session.currentVideo = video;
                    // The labeled break leaves both loops at the first match; if nothing matches,
                    // currentVideo stays the controller's first video and nothing is marked
                    // played.
                    break outer;
                }
            }
        }
        CurrentVideoHolder.setCurrentVideo(session.currentVideo);
        if (listener != null) {
            listener.onDataBack();
        }
    }
}
