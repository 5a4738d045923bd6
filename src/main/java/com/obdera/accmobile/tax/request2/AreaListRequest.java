/*
 * Supplies the provider framework with the pieces of an area-list fetch. It has no cache loader or
 * data provider, uses an AreaListParser for the response, and sends a JSON GET request to the URL
 * built from the request type.
 */
package com.obdera.accmobile.tax.request2;

import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.api.TaxRequestHelper;
import com.obdera.accmobile.tax.parser.AreaListParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 获取地区列表
 */
public class AreaListRequest<S> extends BaseProvider<S> {
    public AreaListRequest(RequestType poolType, DataCallback<S> callback) {
        super(poolType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        // 地区列表的数据 不缓存
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        CacheParser<S> parser = null;
        // baseType comes from the provider base class and must be an ApiType, otherwise this cast
        // throws ClassCastException.
        ApiType apiType = (ApiType) baseType;

        // Only AREA_LIST gets a parser; any other ApiType returns null.
        switch (apiType) {
            case AREA_LIST:
                parser = new AreaListParser<>();
                break;
        }
        return parser;

    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // TaxRequestHelper maps the same baseType to its URL.
        TaxRequestHelper taxRequestHelper = new TaxRequestHelper();
        String url = taxRequestHelper.getUrl(baseType);
        return new JsonGetRequest(url);
    }
}
