/*
 * Provider built on ShoppingUrlFactory that, like CartRequest, switches on a mode. Mode 0 sends a
 * GET to getUrl with its parameters set up front and its own retry policy. Any other value sends a
 * POST through RetryCacheRequest to buildBaseUrl. No loader or data provider is supplied, and
 * CommonParser parses the result.
 */
package com.obdera.accmobile.shop.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.obdera.accmobile.order.config.ShoppingUrlFactory;
import com.obdera.accmobile.app.shop.parser.CommonParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class RetryRequest extends BaseProvider {
    private int mode;
    public RetryRequest(RequestType type, DataCallback callback, int mode) {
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
        if(mode == 0) {
            request = new JsonGetRequest(ShoppingUrlFactory.getInstance().getUrl(baseType));
            request.setParams(ShoppingUrlFactory.getInstance().buildParams(baseType));
            // Volley's DefaultRetryPolicy takes the timeout in milliseconds, the maximum retries
            // and a backoff multiplier. That gives a 10-second first attempt and one retry, whose
            // timeout grows by 10000 × 1 to 20 seconds. The POST path keeps the request's default
            // policy.
            RetryPolicy policy = new DefaultRetryPolicy(10000, 1, 1f);
            request.setRetryPolicy(policy);
        } else {
            request = new RetryCacheRequest(this, ShoppingUrlFactory.getInstance().buildBaseUrl(baseType));
        }
        return  request;
    }
}
