/*
 * Provides Major records by sending a JSON GET to the URL that CourseUrlFactory builds from the
 * inherited baseType, then parsing the reply with MajorParser. It overrides the same four hooks as
 * the other course factories, leaving the loader and data provider null.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.parse.MajorParser;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class MajorFactory extends BaseProvider<Major> {
    public MajorFactory(RequestType baseType, DataCallback<Major> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<Major> createCacheParser() {
        // A new parser is created on every call, so no parsing state carries over between loads.
        return new MajorParser();
    }

    @Override
    public CacheProvider<Major> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
