package com.obdera.accmobile.app.statistics;

import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

/**
 * Statistics calls of the course, login and player screens, sent through {@link EventTracker}.
 */
public class StatisticsAgent {

    /** Starts the statistics; the channel and options are not used by the tracker. */
    public static void init(Context context, int channel, Object options) {
        EventTracker.init(context);
    }

    /** Records that the screen was opened, as an event with the given id. */
    public static void record(Context context, String eventId) {
        EventTracker.trackAppEvent(eventId);
    }

    public static Map<String, String> buildParams(String page, String tab, String subTab, String module,
                                                  String tutoringId, String tutoringName) {
        return EventTracker.buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }

    public static Map<String, String> buildEventParams(String page, String tab, String subTab, String module,
                                                       String tutoringId, String tutoringName) {
        return EventTracker.buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }

    public static void onEvent(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void onEvent(String eventName, String key, String value) {
        EventTracker.trackEventKeyValue(eventName, key, value);
    }

    public static void track(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void report(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void trackEvent(String eventName, String key, String value) {
        EventTracker.trackEventKeyValue(eventName, key, value);
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void trackValue(String eventName, String key, String value) {
        EventTracker.trackEventKeyValue(eventName, key, value);
    }
}
