/*
 * Serves courseware data in tree form. createRequest issues a JSON GET to the address
 * CourseUrlFactory builds from the inherited baseType, and createCacheParser hands the body to
 * CwareFreeParser rather than the CwareParser used by the sibling courseware factory.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.request.subject.CwareFreeParser;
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
 * Provider for the course tree. The loader and cache provider are null, so data comes only from
 * the request parsed by CwareFreeParser.
 */
public class CwareTreeFactory extends BaseProvider {
    public CwareTreeFactory(RequestType baseType, DataCallback<Cware> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<Cware> createCacheParser() {
        // The request is built exactly as in the courseware factory, so this parser choice is the
        // only thing that sets the two apart.
        return new CwareFreeParser();
    }

    @Override
    public CacheProvider<Cware> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
