package com.obdera.webcast.utils;

import org.json.JSONObject;

/**
 * Lenient reads from a JSONObject: a missing or unreadable key gives null instead of an exception.
 */
public class JSONEX {

    /**
     * The value of {@code key} as an Integer, or null when it is absent, null or not a number.
     */
    public static Integer getInteger(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
