package com.obdera.accmobile.hlsplayer.data.dao;

import com.obdera.accmobile.course.db.StudyTimeDao2;
import com.obdera.player.model.PlaybackHistory;

/**
 * The play position of a lecture kept on the device (the study-time table, by courseware id).
 */
public class LocalPositionStore {

    private LocalPositionStore() {
    }

    /** The stored position in seconds (0 when there is none). */
    public static PlaybackHistory getHistory(String cwareId, String videoId) {
        PlaybackHistory history = new PlaybackHistory();
        history.setPosition(StudyTimeDao2.getStudyTime(cwareId, videoId));
        return history;
    }
}
