/*
 * Plugs a courses request into the BaseProvider pipeline. It sends a GET to the URL that
 * FaqParamBuilder forms for the base request type, and FaqCoursesParser parses the reply into a
 * CoursesMsg for the DataCallback. The loader and the data provider are returned as null, so this
 * task supplies no cache loader or cache provider of its own.
 */
package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.parser.FaqCoursesParser;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class FaqCoursesTask extends BaseProvider<CoursesMsg> {
    public FaqCoursesTask(RequestType requestType, DataCallback<CoursesMsg> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<CoursesMsg> createCacheParser() {
        return new FaqCoursesParser();
    }

    @Override
    public CacheProvider<CoursesMsg> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(new FaqParamBuilder().getRequestUrl(baseType));
    }
}
