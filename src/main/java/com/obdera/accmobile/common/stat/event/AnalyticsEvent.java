package com.obdera.accmobile.common.stat.event;

import com.obdera.accmobile.app.statistics.StatisticsAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * One statistics event, recorded as it is made: its id and an optional value, which goes along
 * as the "value" parameter.
 */
public class AnalyticsEvent<T> {

    private final String eventId;
    private final T value;

    public AnalyticsEvent(String eventId, T value) {
        this.eventId = eventId;
        this.value = value;
        Map<String, String> params = new HashMap<>();
        if (value != null) {
            params.put("value", String.valueOf(value));
        }
        StatisticsAgent.onEvent(eventId, params);
    }

    public String getEventId() {
        return eventId;
    }

    public T getValue() {
        return value;
    }
}
