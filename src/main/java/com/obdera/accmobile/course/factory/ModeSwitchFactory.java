/*
 * Picks the response parser from the request type, while always sending the same JSON GET built by
 * CourseUrlFactory. baseType must be a CourseRequestType. VIDEO_LIST is parsed by
 * ChapterListParser, FREE_VIDEO by VideoChapterParser, and every other value leaves
 * createCacheParser returning null.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.course.parse.ChapterListParser;
import com.obdera.accmobile.course.parse.VideoChapterParser;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class ModeSwitchFactory<S> extends BaseProvider<S> {
    public ModeSwitchFactory(RequestType baseType, DataCallback<S> callback) {
        super(baseType, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        // The cast throws ClassCastException if baseType is some other RequestType, and a null
        // baseType makes the switch throw NullPointerException.
        CourseRequestType type = (CourseRequestType) baseType;

        // Declared without a type argument so either parser can be assigned to it and then
        // returned as CacheParser<S>.
        CacheParser parser = null;
        switch (type) {
            case VIDEO_LIST:
                parser = new ChapterListParser<S>();
                break;
            case FREE_VIDEO:
                parser = new VideoChapterParser();
                break;
            default:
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
        String url = CourseUrlFactory.getInstance().buildUrl(baseType);
        return new JsonGetRequest(url);

    }
}
