package com.obdera.framework.net.url;

import com.obdera.framework.config.RequestType;

/**
 * A request address kind whose query parameters are collected before the address is built; the
 * same contract as {@link RequestType}.
 */
public interface UrlParams extends RequestType {

    /** Adds a query parameter; the same as {@link #addParam(String, String)}. */
    default void put(String key, String value) {
        addParam(key, value);
    }
}
