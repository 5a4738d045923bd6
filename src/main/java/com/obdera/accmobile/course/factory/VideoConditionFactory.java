/*
 * Fetches VideoCondition data. A JsonGetRequest goes to the URL CourseUrlFactory builds from the
 * inherited baseType, and VideoConditionParser turns the reply into VideoCondition objects. The
 * loader and data-provider hooks return null, so this class adds only the request and the parser
 * to BaseProvider.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.course.entity.VideoCondition;
import com.obdera.accmobile.course.parse.VideoConditionParser;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class VideoConditionFactory extends BaseProvider<VideoCondition> {
    public VideoConditionFactory(RequestType baseType, DataCallback<VideoCondition> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<VideoCondition> createCacheParser() {
        // The parser is fixed; unlike the switching factories, the request type has no bearing on
        // which parser runs.
        return new VideoConditionParser();
    }

    @Override
    public CacheProvider<VideoCondition> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
