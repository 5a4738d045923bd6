package com.obdera.accmobile.questioncache;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every continuing-education exam request carries; the caller adds its own
 * signature (Pkey, Ptime) and ids.
 */
public class ExamRequestParams {

    /**
     * A new map holding the given parameters (none when null) and the platform ("1": Android).
     */
    public static Map<String, String> create(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("platformSource", "1");
        return map;
    }
}
