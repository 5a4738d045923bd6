/*
 * Gives a BaseProvider what it needs to load chapter-page data. The URL for a JSON GET request
 * comes from ApiRequestManager by baseType, and ChapterPageParser turns the response into S. Both
 * the loader hook and the data-provider hook return null.
 */
package com.obdera.accmobile.page.factory;

import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.course.page.parser.ChapterPageParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 创建ChapterPage的必要数据需要的 request parser provider
 */
public class ChapterPageFactory<S> extends BaseProvider<S> {

    public ChapterPageFactory(
            RequestType type,
            DataCallback<S> dataCallback) {
        // Type and callback go straight to BaseProvider; nothing is stored in this subclass.
        super(type, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {

        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new ChapterPageParser<S>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {

        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // The URL is looked up from the ApiRequestManager singleton on every call, so every call
        // yields a new request.
        return new JsonGetRequest(ApiRequestManager.getInstance().getUrl(baseType));
    }
}
