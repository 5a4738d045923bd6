package com.obdera.accmobile.common.stats;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * Click statistics: an event with one key and value.
 */
public class ClickStatistics {

    public static void track(String eventName, String key, String value) {
        EventTracker.trackEventKeyValue(eventName, key, value);
    }
}
