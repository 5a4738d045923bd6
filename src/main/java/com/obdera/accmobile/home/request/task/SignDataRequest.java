package com.obdera.accmobile.home.request.task;

import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.accmobile.response.SignDataParser;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * Loads the user's sign-in record for a date range (HomeRequestType.SIGN_DATA) as one SignData.
 */
public class SignDataRequest<S> extends BaseBuilder<S> {

    public SignDataRequest(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new BaseProvider<S>(request, this) {
            @Override
            public CacheLoader createLoader() {
                return null;
            }

            @Override
            public CacheParser<S> createCacheParser() {
                return new SignDataParser<S>();
            }

            @Override
            public BaseRequest2 createRequest() {
                // The URL carries the signed query parameters built by HomeUrlFactory.
                return new JsonGetRequest(HomeUrlFactory.getInstance().getUrl(baseType));
            }

            @Override
            public CacheProvider<S> createDataProvider() {
                return null;
            }
        };
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    /** Same as {@link #start()}. */
    public void execute() {
        start();
    }
}
