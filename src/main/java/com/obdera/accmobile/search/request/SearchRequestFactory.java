/*
 * Builds the network pieces for one search API call: the request, chosen by the mode given at
 * construction, and a SearchResultParser for the reply. Mode 0 yields a GET whose URL already
 * carries all parameters. Any other mode yields a SearchParamsRequest that posts to the bare URL
 * and fetches its parameters later through this factory.
 */
package com.obdera.accmobile.search.request;

import com.obdera.accmobile.search.parse.SearchResultParser;
import com.obdera.accmobile.search.url.SearchUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 搜索模块数据请求factory
 */

public class SearchRequestFactory extends BaseProvider {

    /**
     * 请求模式
     */
    private int mode;

    /**
     * 构造函数
     *
     * @param request     请求类型
     * @param callback    回调函数，根据定义的接口，返回对应的数据
     * @param requestMode 请求模式，0为get请求，其他为post请求
     */
    public SearchRequestFactory(RequestType request, DataCallback callback, int requestMode) {
        super(request, callback);
        mode = requestMode;
    }

    @Override
    public CacheLoader createLoader() {
        // No cache loader or data provider is supplied; both of these factory methods return null.
        return null;
    }

    @Override
    public CacheParser createCacheParser() {
        return new SearchResultParser();
    }

    @Override
    public CacheProvider createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // Only 0 selects GET; for example, mode 1 and mode -1 both take the POST branch.
        if (mode == 0) {
            // get请求带params
            return new JsonGetRequest(SearchUrlFactory.getInstance().getUrl(baseType));
        } else {
            // 带params的post请求
            return new SearchParamsRequest(this, SearchUrlFactory.getInstance().getBaseUrl(baseType));
        }
    }
}
