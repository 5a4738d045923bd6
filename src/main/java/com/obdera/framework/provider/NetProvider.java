package com.obdera.framework.provider;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.JsonGetRequest;

import java.util.Map;

public abstract class NetProvider {
    String tag = "NormalProvider";
    BaseRequest2 request;

    /**
     * 1 selects POST with the map; 0 and every other value build a GET, and the map is ignored.
     */
    public NetProvider(int method, String url,
                       Map<String, String> params) {
        if (method == 0)
            this.request = new JsonGetRequest(url);
        else if (method == 1) {
            this.request = new ParamsRequest(this, url, params);
        } else {
            this.request = new JsonGetRequest(url);
        }

        // The request's listener hands the body on to onSuccess and the error to onFailure.
        this.request.setResponseListener(new NetProviderListener(this));
    }

    /** A failed request; subclasses that override onFailure instead need not implement it. */
    public void onError(String error) {
    }

    /** A failed request, with the error text; hands it on to onError unless overridden. */
    public void onFailure(String error) {
        onError(error);
    }

    public void execute() {
        BaseVolleyApplication.getRequestQueue().add(this.request);
    }

    public abstract void onSuccess(String body);
}
