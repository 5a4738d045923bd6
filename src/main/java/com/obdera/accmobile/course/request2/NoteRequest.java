/*
 * Sets up a BaseProvider for note data: a JSON GET request whose URL CourseRequest builds from the
 * given request type, answered by NoteResponseParser, which yields Note objects for the callback.
 * Neither a cache loader nor a cache data provider is supplied.
 */
package com.obdera.accmobile.course.request2;

import com.obdera.accmobile.course.data.parser.NoteResponseParser;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.entity.Note;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 笔记请求
 */
public class NoteRequest extends BaseProvider<Note> {

    public NoteRequest(RequestType baseType, DataCallback<Note> dataCallback) {
        super(baseType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<Note> createCacheParser() {
        // Every request type gets the same parser, unlike the type-based choice in
        // CourseResourceRequest.
        return new NoteResponseParser();
    }

    @Override
    public CacheProvider<Note> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(new CourseRequest().buildUrl(baseType));
    }

}
