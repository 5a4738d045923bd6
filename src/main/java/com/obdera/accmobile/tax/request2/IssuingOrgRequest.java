/*
 * Supplies the provider framework with the pieces of a fetch of issuing organizations. It has no
 * cache loader or data provider, uses an OrganizationListParser for the response, and sends a JSON
 * GET request to the URL built from the request type.
 */
package com.obdera.accmobile.tax.request2;

import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.accmobile.tax.api.TaxRequestHelper;
import com.obdera.accmobile.tax.parser.OrganizationListParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 发文单位
 */
public class IssuingOrgRequest<S> extends BaseProvider<S> {

    public IssuingOrgRequest(RequestType poolType, DataCallback<S> callback) {
        super(poolType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        // 发文单位数据 不缓存
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        CacheParser<S> parser = null;
        // baseType is set by the base class and cast to ApiType; a value of another type throws
        // ClassCastException.
        ApiType apiType = (ApiType) baseType;

        // Only Issuing_Organization gets a parser; other ApiType values leave it null.
        switch (apiType) {
            case Issuing_Organization:
                parser = new OrganizationListParser<>();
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
        // The URL comes from TaxRequestHelper for the same baseType.
        TaxRequestHelper taxRequestHelper = new TaxRequestHelper();
        String url = taxRequestHelper.getUrl(baseType);
        return new JsonGetRequest(url);
    }
}
