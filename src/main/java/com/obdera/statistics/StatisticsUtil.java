package com.obdera.statistics;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics on users and downloads, sent through {@link EventTracker}.
 */
public class StatisticsUtil {

    /** A signed-in user: the uid identifies, with the phone number and user name. */
    public static void recordUser(String uid, String mobile, String userName) {
        EventTracker.identify(uid, userName, mobile);
    }

    /** A video download: who downloaded which video of which courseware. */
    public static void recordDownload(String userId, String cwCode, String videoId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UID", userId);
        params.put("课件", cwCode);
        params.put("视频", videoId);
        EventTracker.trackEventMap("下载视频", params);
    }
}
