package com.obdera.accmobile.home.utils;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

/**
 * The analytics calls of the login and player screens: the {@link EventTracker} events plus a
 * page button click and the course parameters.
 */
public class AnalyticsUtils extends EventTracker {

    /** A click on a named button of a page. */
    public static void logEvent(String page, String buttonName) {
        Map<String, String> params = buildEventParams(page, "", "", "", "", "");
        params.put("按钮名称", buttonName);
        trackEvent("APP-点击-功能导航按钮", params);
    }

    /** The common event parameters for a course page. */
    public static Map<String, String> buildCourseParams(String page, String tab, String subTab,
                                                        String module, String tutoringId, String tutoringName) {
        return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }
}
