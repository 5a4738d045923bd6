package com.obdera.accmobile.hlsplayer.util;

import com.obdera.accmobile.course.db.StudyTimeDao2;
import com.obdera.framework.log.Logger;
import com.obdera.player.model.PlayerEvent;

/**
 * Records a stretch the user listened to or watched: where it ended becomes the lecture's
 * stored position.
 */
public class PlayProgressReporter {

    private PlayProgressReporter() {
    }

    public static void report(String cwareId, String videoId, PlayerEvent event) {
        if (event == null || cwareId == null || videoId == null) {
            return;
        }
        StudyTimeDao2.updateNextBeginTime(cwareId, videoId, event.endPosition);
        Logger.info("PlayProgressReporter", videoId + ": " + event.startPosition + "-" + event.endPosition);
    }
}
