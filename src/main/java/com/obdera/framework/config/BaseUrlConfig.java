package com.obdera.framework.config;

import java.util.Map;

/**
 * Base of the builders that make request addresses and their signed parameters from the app's
 * settings.
 */
public abstract class BaseUrlConfig extends BaseProperties {

    /**
     * The parameters to send with the request, signature included.
     */
    public abstract Map<String, String> buildParams(RequestType request);
}
