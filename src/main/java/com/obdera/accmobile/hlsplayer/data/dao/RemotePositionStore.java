package com.obdera.accmobile.hlsplayer.data.dao;

import com.obdera.accmobile.course.db.LastPositionDao;
import com.obdera.player.model.PlaybackHistory;

/**
 * The play position of a lecture as synced with the server (the play records of the signed-in
 * user, by courseware id).
 */
public class RemotePositionStore {

    private RemotePositionStore() {
    }

    /** The recorded position in seconds (0 when there is none). */
    public static PlaybackHistory getHistory(String cwId, String videoId) {
        PlaybackHistory history = new PlaybackHistory();
        history.setPosition(LastPositionDao.getNextBeginTime(cwId, videoId));
        return history;
    }
}
