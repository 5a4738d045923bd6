package com.obdera.accmobile.analytics.stat;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics entry used by the search result cards: sends one named event with its properties
 * through EventTracker.
 */
public class StatServiceUtil {

    /**
     * The properties are copied first, because EventTracker adds its standard keys to the map it
     * is given.
     */
    public static void onEvent(String eventName, Map<String, String> properties) {
        Map<String, String> params = properties == null ? new HashMap<String, String>() : new HashMap<>(properties);
        EventTracker.trackEvent(eventName, params);
    }
}
