package com.obdera.framework.provider;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.provider.request.ResponseListener;

import java.util.Map;

public abstract class NetProvider implements ResponseListener {
    String tag = "NormalProvider";
    BaseRequest2 request;

    /**
     * 1 selects POST with the map; 0 and every other value build a GET, and the map is ignored.
     */
    public NetProvider(int paramInt, String paramString,
                       Map<String, String> paramMap) {
        if (paramInt == 0)
            this.request = new JsonGetRequest(paramString);
        else if (paramInt == 1) {
            this.request = new ParamsRequest(this, paramString, paramMap);
        } else {
            this.request = new JsonGetRequest(paramString);
        }

        // This provider is the listener: onFailure gets the body and onSuccess2 the error, and
        // they are handed on to onSuccess and onError.
        this.request.setResponseListener(this);
    }

    /** A failed request; subclasses that override onFailure instead need not implement it. */
    public void onError(String paramString) {
    }

    @Override
    public void onFailure(String paramString) {
        onSuccess(paramString);
    }

    public void execute() {
        BaseVolleyApplication.getRequestQueue().add(this.request);
    }

    @Override
    public void onSuccess2(String paramString) {
        onError(paramString);
    }

    public abstract void onSuccess(String paramString);
}
