/*
 * Holds the courseware being played, its first and current video, and the current video's point
 * list. loadCourseWare must come first: it gives the video to the course player controller,
 * requests its point test, turns the FAQ entry off and loads the points that getPointIdAtTime
 * searches. saveNextBeginTime stores a resume position for signed-in users, and release clears the
 * videos, the courseware and the shared time node store.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.course.db.PointChapterRepository;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.entity.NextBeginTimeEntity;
import com.obdera.accmobile.hlsplayer.entity.PointVideo;
import com.obdera.accmobile.playdata.timing.TimeConverter;
import com.obdera.accmobile.playdata.timing.TimeNodeStore;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.TimeUtil;

import java.util.Date;
import java.util.List;

public class CourseWareModel implements CourseWareModelContract {

    private List<PointVideo> pointVideos;
    /**
     * Set only by the first loadCourseWare after construction or release; later loads change video
     * but leave this as it is.
     */
    private Video firstVideo;
    private Video video;
    /**
     * Public so the presenter can read the courseware fields when switching to audio.
     */
    public Cware cware;

    public Video getFirstVideo() {
        return firstVideo;
    }


    /**
     * Returns the ID of the first point in list order that covers the time, or an empty string,
     * skipping null entries. A point whose parsed end is 0 matches any position strictly after its
     * start; otherwise both bounds are inclusive, so with start 60 and end 120 a converted
     * position of 120 matches and 121 does not.
     */
    public String getPointIdAtTime(int currentTime) {
        String pointID = "";
        int position = TimeConverter.toSeconds(currentTime);
        if (pointVideos != null && pointVideos.size() > 0) {
            for (PointVideo pointVideo : pointVideos) {
                if (pointVideo == null) continue;
                int time = TimeUtil.parseClock(pointVideo.getPointTime());
                int timeEnd = TimeUtil.parseClock(pointVideo.getPointTimeEnd());
                if (timeEnd != 0) {
                    if (position >= time && position <= timeEnd) {
                        pointID = pointVideo.getPointID();
                        break;
                    }
                } else {
                    if (position > time) {
                        pointID = pointVideo.getPointID();
                        break;
                    }
                }
            }
        }
        return pointID;
    }


    /**
     * firstVideo must be non-null, because its IDs are read right away. The FAQ entry stays off
     * until the presenter's onTimeNodesLoaded turns it back on.
     */
    public void loadCourseWare(Cware cware, Video firstVideo) {
        this.cware = cware;
        this.video = firstVideo;
        if (this.firstVideo == null)
            this.firstVideo = firstVideo;
        CoursePlayerController.getInstance().setCurrentVideo(this.video);
        CoursePlayerController.getInstance().requestPointTest(this.video.getVideoID());
        CoursePlayerController.getInstance().setFaqEnabled(false);

        pointVideos = PointChapterRepository.queryPointVideos(this.video.getVideoID(), this.video.getChapterID(), this.video.getCwID());
    }


    /**
     * Needs a prior loadCourseWare, since it reads the current video's IDs.
     */
    public void reloadPointVideos() {
        pointVideos = PointChapterRepository.queryPointVideos(video.getVideoID(), video.getChapterID(), video.getCwID());

    }

    protected void saveNextBeginTime(int playPosition) {
        // Skips positions of zero or less, signed-out users and a missing courseware; the subject
        // ID falls back to the courseware's own when the controller has none.
        if (playPosition <= 0) return;
        String updateTime = DateUtil.format(new Date());
        NextBeginTimeEntity entity = new NextBeginTimeEntity();
        entity.setNextBeginTime(playPosition);
        entity.setUpdateTime(updateTime);
        if (SessionFacade.isSignedIn()) {
            if (cware == null) return;
            String subjectId = CoursePlayerController.getInstance()
                    .getSubjectId();
            if (EmptyChecker.isEmpty(subjectId)) {
                subjectId = cware.getEduSubjectID();
            }
            HistoryManager.saveLastPosition(entity, cware, video, subjectId);
        }
    }

    public void release() {
        if (cware != null)
            cware = null;
        if (firstVideo != null)
            firstVideo = null;
        if (video != null) {
            video = null;
        }
        TimeNodeStore.getInstance().clear();
    }



}
