/*
 * Supplies the parts a BaseProvider needs for course resource requests: a JSON GET request whose
 * URL CourseRequest builds from the request type, and a response parser chosen by that same type.
 * No cache loader or cache data provider is supplied, so both of those factory methods return
 * null. The request type given to the constructor drives both the parser choice and the URL.
 */
package com.obdera.accmobile.course.request2;

import com.obdera.accmobile.course.data.parser.PointTimeListParser;
import com.obdera.accmobile.course.data.parser.ShixunForVideoParser;
import com.obdera.accmobile.course.data.parser.ShixunParser;
import com.obdera.accmobile.course.data.parser.ZiyuanForVideoParser;
import com.obdera.accmobile.course.data.parser.ZiyuanParser;
import com.obdera.accmobile.course.data.parser.VideoPointParser;
import com.obdera.accmobile.course.request2.HandoutDownloadParser;
import com.obdera.accmobile.course.request2.HandoutUrlParser;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;

/**
 * 课程相关请求, 按请求类型选择解析器
 */
public class CourseResourceRequest extends BaseProvider {

    /**
     * baseType must be a constant of the course RequestType enum, because createCacheParser casts
     * it to that type and any other type would throw ClassCastException.
     */
    public CourseResourceRequest(com.obdera.framework.config.RequestType baseType, DataCallback dataCallback) {
        super(baseType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser createCacheParser() {
        // Stays null for any request type not listed in the switch, so callers get no parser for
        // those types.
        CacheParser parseResponse = null;
        switch (((RequestType) baseType)) {
            case GETVIDEOPOINT:
                parseResponse = new VideoPointParser();
                break;
            case POINT_TIME_LIST:
                parseResponse = new PointTimeListParser();
                break;
            case SHIXUN:
                parseResponse = new ShixunParser();
                break;
            case ZIYUAN:
                //资源
                parseResponse = new ZiyuanParser();
                break;
            case SHIXUN_FORVIDEO:
                parseResponse = new ShixunForVideoParser();
                break;
            case ZIYUAN_FORVIDEO:
                //课程的资源
                parseResponse = new ZiyuanForVideoParser();
                break;
            case COURSE_HANDOUT_DOWNLOAD:
                //讲义
                parseResponse = new HandoutDownloadParser();
                break;
            case COURSE_GET_HANDOUT_DOWANLOAD_URL:
                parseResponse = new HandoutUrlParser();
                break;
        }
        return parseResponse;
    }

    @Override
    public CacheProvider createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // The same baseType picks both the parser and the URL, so the endpoint and its parser come
        // from one value.
        return new JsonGetRequest(new CourseRequest().buildUrl(baseType));
    }
}
