package com.obdera.accmobile.core.analytics;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

/**
 * Builds event parameters and sends events through {@link EventTracker}.
 */
public class StatisticsHelper {

    public static Map<String, String> buildParams(String page, String tab, String subTab, String module,
                                                  String tutoringId, String tutoringName) {
        return EventTracker.buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }

    public static void track(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    public static void reportEvent(String eventName, Map<String, String> params) {
        EventTracker.trackEvent(eventName, params);
    }

    /**
     * Records that the user confirmed the restart that applies a downloaded patch.
     */
    public static void report() {
        EventTracker.trackEvent("APP-补丁重启", new java.util.HashMap<String, String>());
    }
}
