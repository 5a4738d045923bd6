package com.obdera.accmobile.app.common.analytics;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

/**
 * The analytics calls of the search, course-selection and course screens: the
 * {@link EventTracker} events plus a few shapes of their own.
 */
public class StatsTracker extends EventTracker {

    /** An event with its parameters. */
    public static void onEvent(String eventName, Map<String, String> params) {
        trackEvent(eventName, params);
    }

    /** A click on a named item. */
    public static void trackClickEvent(String eventName, String name) {
        trackEventKeyValue(eventName, "名称", name);
    }
}
