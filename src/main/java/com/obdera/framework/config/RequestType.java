/*
 * Describes a request kind: a description, a string map, parameter adding and a name.
 */
package com.obdera.framework.config;

import java.util.Map;

public interface RequestType extends com.obdera.framework.data.config.BaseRequestType {
    String getDesc();

    Map<String, String> getMap();

    void addParam(String key, String value);

    String name();
}
