package com.cdeledu.websocketclient.util;

import com.google.gson.Gson;

/**
 * Turns the JSON content of a group message into a bean.
 */
public class BeanUtil {

    private static final Gson GSON = new Gson();

    /**
     * Reads the JSON object {@code json} into a new {@code clazz}; null when it can't be read.
     */
    public static <T> T transMap2Bean2(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
