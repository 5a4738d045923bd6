/*
 * Uses the same provider wiring as the courses task but is generic in its result type S. It sends
 * a GET to the URL that FaqParamBuilder builds for the base request type, and a FaqLectureParser
 * parses the reply for the DataCallback. The null loader and data provider leave this task without
 * a cache loader or cache provider of its own.
 */
package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.faq.parser.FaqLectureParser;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class FaqLectureTask<S> extends BaseProvider<S> {
    public FaqLectureTask(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new FaqLectureParser<>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(new FaqParamBuilder().getRequestUrl(baseType));
    }
}
