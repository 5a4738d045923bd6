/*
 * Supplies the provider framework with the pieces of a tax list or search fetch. It has no cache
 * loader or data provider, sends a JSON GET request to the URL built from the request type, and
 * uses a parser chosen by that type.
 */
package com.obdera.accmobile.tax.request2;

import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.api.TaxRequestHelper;
import com.obdera.accmobile.tax.parser.LawListParser;
import com.obdera.accmobile.tax.parser.TaxListParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 获取税法总栏下的法规列表 获取搜索列表数据
 */
public class TaxListRequest<S> extends BaseProvider<S> {
    public TaxListRequest(RequestType poolType, DataCallback<S> callback) {
        super(poolType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        // 该数据不缓存
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        CacheParser<S> parser = null;
        // baseType comes from the base class and must be an ApiType for this cast to succeed.
        ApiType apiType = (ApiType) baseType;

        // TAX_MAIN and TAX_MORE_NEWS read the response with LawListParser, while TAX_SEARCH and
        // REGULATION use TaxListParser. Any other type returns a null parser.
        switch (apiType) {
            case TAX_MAIN:
            case TAX_MORE_NEWS:
                parser = new LawListParser<>();
                break;
            case TAX_SEARCH:
            case REGULATION:
                parser = new TaxListParser<>();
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
        TaxRequestHelper taxRequestHelper = new TaxRequestHelper();
        String url = taxRequestHelper.getUrl(baseType);
        return new JsonGetRequest(url);
    }
}
