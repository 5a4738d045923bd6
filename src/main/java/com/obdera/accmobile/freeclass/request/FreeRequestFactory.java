/*
 * Generic provider for free-course endpoints that picks a response parser from the request type
 * and fetches the data with a plain JSON GET. The request type given to the constructor must be a
 * FreeCourseEndpoint, because createCacheParser casts it. The cache loader and the data provider
 * are both null.
 */
package com.obdera.accmobile.freeclass.request;

import com.obdera.accmobile.coursefree.api.FreeCourseEndpoint;
import com.obdera.accmobile.coursefree.api.FreeCourseUrlBuilder;
import com.obdera.accmobile.course.freeclass.parser.FreeClassParser;
import com.obdera.accmobile.course.freeclass.parser.FreeDescribeParser;
import com.obdera.accmobile.course.freeclass.parser.StudentHeartParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 根据请求类型创建对应的解析器
 */
public class FreeRequestFactory<S> extends BaseProvider<S> {

    public FreeRequestFactory(RequestType baseType, DataCallback<S> callBack) {
        super(baseType, callBack);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        // The cast throws ClassCastException when this provider was built with a RequestType that
        // is not a FreeCourseEndpoint. Switching on a null enum throws NullPointerException.
        FreeCourseEndpoint curType = (FreeCourseEndpoint) baseType;
        CacheParser<S> parser = null;
        // Any endpoint other than the three listed leaves parser null, and null is returned as the
        // parser.
        switch (curType) {
            case GET_FREE_CLASS:
                // Each parser is created with the diamond operator, so it takes this provider's S
                // as its result type.
                parser = new FreeClassParser<>();
                break;
            case GET_STUDENT_HEART:
                parser = new StudentHeartParser<>();
                break;
            case GET_FREE_DESRIBLE:
                parser = new FreeDescribeParser<>();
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
        FreeCourseUrlBuilder builder = new FreeCourseUrlBuilder();
        // The URL is built the same way for every endpoint; only the parser choice above depends
        // on the endpoint.
        String url = builder.getMobileUrl(baseType);
        return new JsonGetRequest(url);
    }
}
