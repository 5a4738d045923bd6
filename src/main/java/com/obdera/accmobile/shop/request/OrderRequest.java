/*
 * Order provider that, unlike CartRequest, has no mode. It always posts through OrderCacheRequest
 * to ShopUrlFactory's base URL for its baseType. No loader or data provider is supplied, and
 * CommonParser parses the response, typed to the callback's S.
 */
package com.obdera.accmobile.shop.request;

import com.obdera.accmobile.app.shop.parser.CommonParser;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;

public class OrderRequest<S> extends BaseProvider<S> {
    public OrderRequest(RequestType type,
                          DataCallback<S> callback) {
        super(type, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new CommonParser<>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // Passing this lets the request read baseType later, when it builds its parameters.
        BaseRequest2 request = new OrderCacheRequest(this, ShopUrlFactory.getInstance().getBaseUrl(baseType));

        return request;
    }
}
