package com.obdera.accmobile.tracker;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.db.StudyTimeDao2;
import com.obdera.accmobile.report.util.EmptyChecker;

public class StudyTimeCalculator {
    private static long getDurationMillis(String cwareID, String videoID) {
        return (EmptyChecker.isEmpty(cwareID) || EmptyChecker.isEmpty(videoID)) ? 0 : 1000L
                * StudyTimeDao2.getStudyTime(cwareID, videoID);
    }

    /**
     * 
     * returns the saved study duration of the video in milliseconds, or 0 when
     * it is not available
     * 
     * @param cware
     * @param video
     * @return
     */
    public static long getStudyDuration(Cware cware, Video video) {
        long result = 0;
        if (cware == null || video == null) {
            return result;
        }
        try {
            long currentSavedDuration = StudyTimeCalculator
                    .getDurationMillis(cware.getCwareID(), video.getVideoID());
            result = currentSavedDuration;
        } catch (Exception e) {
        }
        return result;
    }

}
