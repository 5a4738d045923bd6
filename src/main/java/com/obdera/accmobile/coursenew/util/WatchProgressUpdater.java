package com.obdera.accmobile.coursenew.util;

import com.obdera.accmobile.course.db.HistorySyncer;
import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.player.model.PlaybackHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the watch progress of lectures: saves where a lecture stands as an unsent position, and
 * sends the unsent positions to the server.
 */
public class WatchProgressUpdater {

    private WatchProgressUpdater() {
    }

    /** Sends the signed-in user's unsent positions; the callback (may be null) follows. */
    public static void uploadProgress(ProgressCallbacks.ProgressCallback callback) {
        if (BaseVolleyApplication.appContext != null) {
            new HistorySyncer(BaseVolleyApplication.appContext).syncHistory();
        }
        if (callback != null) {
            callback.onUploaded();
        }
    }

    /** Saves the lecture's position (seconds) as an unsent position. */
    public static void saveProgress(PlaybackHistory history, Cware cware, Video video, String courseId) {
        if (history == null || cware == null || video == null) {
            return;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        LastPosition position = new LastPosition();
        position.setCwID(cware.getCwId());
        position.setCwareID(cware.getCwareId());
        position.setCwareName(cware.getCwareName());
        position.setCwareUrl(cware.getCwareUrl());
        position.setCwareImg(cware.getCwareImg());
        position.setEduSubjectID(cware.getEduSubjectID());
        position.setVideoID(video.getVideoID());
        position.setVideoName(video.getVideoName());
        position.setNextBegineTime(history.getPosition());
        position.setUpdateTime(now);
        position.setRecordDate(now);
        position.setSynstatus("0");
        LastPositionDao.saveLastPosition(position);
    }
}
