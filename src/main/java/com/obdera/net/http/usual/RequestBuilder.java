/*
 * Collects request settings through chained setters that each return this, and build() hands them
 * unchanged to the HttpRequest constructor. Unset fields stay null, except params, which starts as
 * an empty WeakHashMap. Only service name, URL, JSON body and the three result callbacks have
 * setters here, so file, tag, cacheKey, type and listener reach HttpRequest as null unless a
 * subclass assigns them.
 */
package com.obdera.net.http.usual;

import java.io.File;
import java.util.WeakHashMap;

import app.lib.net.http.callback.ErrorCallback;
import app.lib.net.http.callback.FailureCallback;
import app.lib.net.http.callback.RequestListener;
import app.lib.net.http.callback.SuccessCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBuilder {
    protected WeakHashMap<String, Object> params = new WeakHashMap<>();
    protected File file = null;
    protected String url = null;
    protected String tag = null;
    protected String serviceName = null;
    protected String cacheKey = null;
    protected String type = null;
    protected ErrorCallback errorCallback = null;
    protected RequestListener listener = null;
    protected SuccessCallback successCallback = null;
    protected FailureCallback failureCallback = null;
    protected RequestBody body = null;

    public RequestBuilder() {
        params.clear();
    }

    public RequestBuilder setServiceName(final String apiName) {
        this.serviceName = apiName;
        return this;
    }

    /**
     * Setting a body switches HttpRequest.execute from form POST to raw POST, and params must then
     * stay empty or execute throws.
     */
    public RequestBuilder setJsonBody(final String json) {
        this.body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return this;
    }

    public RequestBuilder setUrl(final String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setSuccessCallback(final SuccessCallback success) {
        this.successCallback =success;
        return this;
    }

    public RequestBuilder setFailureCallback(final FailureCallback failure) {
        this.failureCallback =failure;
        return this;
    }

    public RequestBuilder setErrorCallback(final ErrorCallback error) {
        this.errorCallback = error;
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(url,file,tag,errorCallback,serviceName,cacheKey,listener,
                successCallback,failureCallback, body, type, params);
    }
}
