package com.obdera.accmobile.course.util;

import com.obdera.accmobile.course.dao.WebCastDao;

/**
 * Webcast reminder helpers.
 */
public class WebCastHelper {

    /** Drops the stored reminder of the webcast, so its alarm is not set again. */
    public static void cancelReminder(int webCastId) {
        WebCastDao.delete(webCastId);
    }
}
