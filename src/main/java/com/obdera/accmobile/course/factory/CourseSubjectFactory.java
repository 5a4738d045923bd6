/*
 * Supplies course-subject data to the provider framework by pairing a JSON GET request with
 * CourseSubjectParser. The request URL comes from the shared CourseUrlFactory, keyed on the
 * inherited baseType. The loader and data-provider hooks both return null, so the parser and the
 * request are the only parts this subclass contributes.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.parse.CourseSubjectParser;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class CourseSubjectFactory extends BaseProvider<CourseSubject> {
    public CourseSubjectFactory(RequestType baseType, DataCallback<CourseSubject> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        // Returns null instead of a cache loader; nothing in this class reads from local storage.
        return null;
    }

    @Override
    public CacheParser<CourseSubject> createCacheParser() {
        return new CourseSubjectParser();
    }

    @Override
    public CacheProvider<CourseSubject> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
