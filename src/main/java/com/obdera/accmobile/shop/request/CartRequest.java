/*
 * Data provider for cart requests. It loads nothing from cache and supplies no data provider, and
 * it parses responses with CommonParser. The mode chosen at construction picks the HTTP form. Mode
 * 0 sends a GET to a signed URL with its parameters set up front. Any other value sends a POST
 * through CartCacheRequest to the base URL, with parameters produced only when the request asks
 * for them.
 */
package com.obdera.accmobile.shop.request;

import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.app.shop.parser.CommonParser;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;

/**
 * Description: 获取购物车信息
 */
public class CartRequest<S> extends BaseProvider<S> {
    private int mode;

    public CartRequest(RequestType type, DataCallback callback, int mode) {
        super(type, callback);
        this.mode = mode;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser createCacheParser() {
        return new CommonParser<>();
    }

    @Override
    public CacheProvider createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        BaseRequest2 request;
        // Only 0 selects the GET path; every other value, negative ones included, takes the POST
        // path.
        if(mode == 0) {
            request = new JsonGetRequest(ShopUrlFactory.getInstance().getSignedUrl(baseType));
            request.setParams(ShopUrlFactory.getInstance().buildParams(baseType));
        } else {
            request = new CartCacheRequest(this, ShopUrlFactory.getInstance().getBaseUrl(baseType));
        }

        return request;
    }
}
