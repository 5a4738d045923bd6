package com.obdera.accmobile.cache.key;

import com.obdera.accmobile.homepage.cache.HomeCacheDao;

/**
 * Cache keys of the home page columns, one per column display id (disID), and the JSON stored
 * under them in the home cache.
 */
public class CacheKeys {

    private static final String PREFIX = "column_";

    /** The cache key of a column; columns sharing a disID share it. */
    public static String buildKey(String disId) {
        return PREFIX + disId;
    }

    public static String getKey(String disId) {
        return buildKey(disId);
    }

    public static String columnKey(String disId) {
        return buildKey(disId);
    }

    public static String forDisId(String disId) {
        return buildKey(disId);
    }

    public static String liveListKey(String disId) {
        return buildKey(disId);
    }

    /** The JSON last stored for the column; "" when none. */
    public static String get(String disId) {
        return HomeCacheDao.getJson(buildKey(disId));
    }

    /** Stores a column's response JSON under its key. */
    public static void saveToCache(String disId, String json) {
        HomeCacheDao.saveJson(buildKey(disId), json);
    }

    public static void setRecordClick(String disId, String json) {
        saveToCache(disId, json);
    }
}
