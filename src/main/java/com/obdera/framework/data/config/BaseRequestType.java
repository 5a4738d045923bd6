package com.obdera.framework.data.config;

import java.util.Map;

/**
 * A request kind as the request builders of the exam, API and task modules see it: a
 * description, a parameter map and a constant-style name. Every
 * {@link com.obdera.framework.config.RequestType} is one.
 */
public interface BaseRequestType {
    String getDesc();

    Map<String, String> getMap();

    void addParam(String key, String value);

    String name();
}
