/*
 * Subclassing TypeToken keeps Map<String, Object> available at runtime, so Gson can parse a JSON
 * object into a map.
 */
package com.obdera.dlnet;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 映射类型令牌
 *
 */
class MapTypeToken extends TypeToken<Map<String, Object>> {

    final ResponseDecryptor owner;

    MapTypeToken(ResponseDecryptor owner) {
        this.owner = owner;
    }
}
