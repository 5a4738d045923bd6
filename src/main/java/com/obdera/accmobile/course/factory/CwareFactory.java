/*
 * Fetches courseware (Cware) records. createRequest builds a JSON GET whose URL CourseUrlFactory
 * derives from the inherited baseType, and createCacheParser hands the response to CwareParser. No
 * loader or data provider is supplied, since both hooks return null.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.request.subject.CwareParser;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class CwareFactory extends BaseProvider<Cware> {
    public CwareFactory(RequestType baseType, DataCallback<Cware> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        // This null loader and the null data provider below leave the parser and the GET request
        // as the only customisation over BaseProvider.
        return null;
    }

    @Override
    public CacheParser<Cware> createCacheParser() {
        return new CwareParser();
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
