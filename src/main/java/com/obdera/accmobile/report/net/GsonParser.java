package com.obdera.accmobile.report.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdera.framework.log.Logger;

/**
 * Reads the report server's JSON answers into beans; null when the text is empty or not such
 * JSON.
 */
public class GsonParser {

    private GsonParser() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(new Gson(), json, clazz);
    }

    /**
     * As fromJson, with the dates of the answer in the given form (e.g. "yyyy-MM-dd HH:mm:ss").
     */
    public static <T> T fromJson(String json, Class<T> clazz, String dateFormat) {
        return fromJson(new GsonBuilder().setDateFormat(dateFormat).create(), json, clazz);
    }

    private static <T> T fromJson(Gson gson, String json, Class<T> clazz) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.error("GsonParser", "not " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }
}
