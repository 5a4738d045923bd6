/*
 * Typed counterpart of the raw CommonParser providers: it fetches the URL built from its request
 * type with a JSON GET and parses every response with CommonParser, typed as T. It creates no
 * loader and no data provider, returning null for both.
 */
package com.obdera.accmobile.freeclass.request;

import com.obdera.accmobile.coursefree.api.FreeCourseUrlBuilder;
import com.obdera.accmobile.course.freeclass.parser.CommonParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

@SuppressWarnings("Unchecked")
public class GenericFreeRequest<T> extends BaseProvider<T> {

    public GenericFreeRequest(RequestType baseType, DataCallback<T> callBack) {
        super(baseType, callBack);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<T> createCacheParser() {
        // The same parser class is used whatever the endpoint, so T must match what CommonParser
        // produces for that endpoint's reply.
        return new CommonParser<>();
    }

    @Override
    public CacheProvider<T> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        FreeCourseUrlBuilder builder = new FreeCourseUrlBuilder();
        String url = builder.getMobileUrl(baseType);
        return new JsonGetRequest(url);
    }
}
