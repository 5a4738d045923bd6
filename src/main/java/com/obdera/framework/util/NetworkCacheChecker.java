package com.obdera.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when each request (keyed by its URL or a hash of it) was last fetched from the
 * network, and tells whether it is due again. Type 0 entries are due once a day, type 1 entries
 * once an hour. The times live in shared preferences.
 */
public class NetworkCacheChecker {

    private static final String PREFS_NAME = "network_cache_times";
    private static final long DAY = 24L * 60L * 60L * 1000L;
    private static final long HOUR = 60L * 60L * 1000L;

    private static SharedPreferences prefs;
    private static boolean running;

    public static synchronized void init(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext() != null
                    ? context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /** Starts checking; until then (and after stop) every entry counts as due. */
    public static void start() {
        running = prefs != null;
    }

    public static void stop() {
        running = false;
    }

    private static long interval(int type) {
        return type == 0 ? DAY : HOUR;
    }

    /**
     * True when the key is due for a fetch from the network: never fetched, its interval has
     * passed, or the checker is not running.
     */
    public static boolean isDue(int type, String key) {
        if (!running || prefs == null || key == null) {
            return true;
        }
        long last = prefs.getLong(key, 0L);
        long now = System.currentTimeMillis();
        return last == 0L || now < last || now - last >= interval(type);
    }

    /** Same as {@link #isDue(int, String)}: the callers ask it before going to the network. */
    public static boolean isCacheValid(int type, String key) {
        return isDue(type, key);
    }

    public static boolean needsRefresh(int type, String key) {
        return isDue(type, key);
    }

    public static boolean shouldUpdate(int type, String key) {
        return isDue(type, key);
    }

    public static boolean isExpired(int type, String key) {
        return isDue(type, key);
    }

    /** Records that the key was just fetched. */
    public static void saveRefreshTime(String key) {
        if (prefs != null && key != null) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    public static void updateTime(String key) {
        saveRefreshTime(key);
    }

    public static void markCached(String key) {
        saveRefreshTime(key);
    }

    public static void markUpdated(String key) {
        saveRefreshTime(key);
    }

    public static void markChecked(String key) {
        saveRefreshTime(key);
    }

    public static void cacheRequest(String key) {
        saveRefreshTime(key);
    }

    /** Records that the given app information was just checked with the server. */
    public static void check(Object appInfo) {
        if (appInfo != null) {
            saveRefreshTime(String.valueOf(appInfo));
        }
    }

    /** Forgets the key, so it is due at once. */
    public static void clearCache(String key) {
        if (prefs != null && key != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public static void clear(String key) {
        clearCache(key);
    }

    public static void invalidate(String key) {
        clearCache(key);
    }

    /** Forgets every key. */
    public static void clearCache() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
