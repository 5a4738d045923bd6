/*
 * Builds the provider for one request type: requests go out as GET or POST depending on mode, and
 * every answer is parsed by LoginResponseParser. No cache loader or cache provider is created.
 */
package com.obdera.accmobile.request2;

import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.account.api.parser.LoginResponseParser;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 请求工厂类
 */

public class RequestFactory<S> extends BaseProvider<S> {
    private int mode;

    public RequestFactory(BaseRequestType baseType, ProviderCallback<S> dataCallback, int mode) {
        // baseType must be a framework RequestType, or this cast throws ClassCastException.
        super((RequestType) baseType, dataCallback);
        this.mode = mode;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new LoginResponseParser<>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // Mode 0 sends a GET to the plain URL; any other value sends a POST with built parameters
        // to the request URL.
        if (mode == 0) {
            return new JsonGetRequest(ApiRequestBuilder.getInstance().getUrl(baseType));
        } else {
            return new ParamsRequest(this, ApiRequestBuilder.getInstance().getRequestUrl(baseType));
        }
    }


}
