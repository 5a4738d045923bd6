package com.obdera.accmobile.analytics;

import java.util.Map;

/**
 * Event reports of the login, exam and location code, sent through {@link EventTracker}.
 */
public class EventReporter {

    public static Map<String, String> buildParams(String page, String tab, String subTab, String module,
                                                  String tutoringId, String tutoringName) {
        return EventTracker.buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }

    public static Map<String, String> buildEventParams(String page, String tab, String subTab, String module,
                                                       String tutoringId, String tutoringName) {
        return EventTracker.buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void sendEvent(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void trackEventMap(String eventName, Map<String, String> params) {
        EventTracker.trackEventMap(eventName, params);
    }

    /** The outcome of an action on a page: the event is the page, with the result. */
    public static void report(String page, boolean success) {
        EventTracker.trackEventKeyValue(page, "结果", success ? "成功" : "失败");
    }
}
