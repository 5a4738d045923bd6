/*
 * Loads the free-video list for a given request type. createRequest turns the inherited baseType
 * into a URL through the shared CourseUrlFactory and wraps it in a JsonGetRequest.
 * createCacheParser supplies the parser that turns the JSON into FreeVideo items.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.course.request.subject.FreeVideoListParser;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * Provider for free videos, parsed by FreeVideoListParser. The loader and cache provider are null, so
 * each load is a fresh GET request.
 */
public class FreeVideoFactory extends BaseProvider<FreeVideo> {
    public FreeVideoFactory(RequestType baseType, DataCallback<FreeVideo> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<FreeVideo> createCacheParser() {
        return new FreeVideoListParser();
    }

    @Override
    public CacheProvider<FreeVideo> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // The URL is computed on every createRequest call, so it reflects whatever baseType holds
        // at that moment.
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
