package com.obdera.accmobile.exam.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.obdera.framework.BaseVolleyApplication;

import java.lang.reflect.Type;

/**
 * Local stores (the question bank's, the followed majors and topics) keep their values as JSON in one
 * preferences file each; this reads and writes them.
 */
public final class JsonStore {
    private static final Gson GSON = new Gson();

    private final String name;

    public JsonStore(String name) {
        this.name = name;
    }

    public void put(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /** The value stored under key, or null when there is none or it no longer parses. */
    public <T> T get(String key, Type type) {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void remove(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    private SharedPreferences prefs() {
        Context context = BaseVolleyApplication.context;
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
