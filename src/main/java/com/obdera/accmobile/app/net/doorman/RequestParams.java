package com.obdera.accmobile.app.net.doorman;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the values for one doorman request.
 */
public class RequestParams {

    private String appName;
    /**
     * A WeakHashMap drops an entry once nothing else holds a strong reference to its key, so keys
     * must be kept alive until the request is sent.
     */
    private WeakHashMap params;
    /** Holds the map given to the Map constructor so that its keys stay strongly reachable. */
    private Map keyHolder;
    private String apiVersion;
    private Integer requestCode;


    public RequestParams(Integer requestCode, String apiVersion, String appName, WeakHashMap params) {
        this.appName = appName;
        this.apiVersion = apiVersion;
        this.params = params;
        this.requestCode = requestCode;
    }

    /** Takes the values of any map (kept in a WeakHashMap, as the other constructor does). */
    public RequestParams(Integer requestCode, String apiVersion, String appName, Map params) {
        this(requestCode, apiVersion, appName,
                params instanceof WeakHashMap ? (WeakHashMap) params : new WeakHashMap(params));
        this.keyHolder = params;
    }

    public WeakHashMap getParams() {
        return params;
    }

    public String getAppName() {
        return appName;
    }

}
