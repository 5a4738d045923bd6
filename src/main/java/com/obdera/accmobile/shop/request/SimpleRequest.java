/*
 * Sends a GET to the signed URL that ShopUrlFactory gives for baseType, without setting any
 * parameters, and parses the response with a raw CommonParser. No cache loader or data provider is
 * supplied, so both of those factory methods return null.
 */
package com.obdera.accmobile.shop.request;

import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.app.shop.parser.CommonParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class SimpleRequest extends BaseProvider {
    public SimpleRequest(RequestType type, DataCallback callback) {
        super(type, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser createCacheParser() {
        return new CommonParser();
    }

    @Override
    public CacheProvider createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // Unlike mode 0 of CartRequest, no setParams call follows, so only what the signed URL
        // carries is sent.
        return new JsonGetRequest(ShopUrlFactory.getInstance().getSignedUrl(baseType));
    }
}
