package com.obdera.accmobile.exam.api.provider;

import com.obdera.accmobile.exam.model.ExamModelFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * Fetches the exam module's data for one request type from the address ExamModelFactory builds and
 * parses it with the exam response parser. The flags are not used. Nothing is cached.
 */
public class ExamRequestHandler<S> extends BaseProvider<S> {

    public ExamRequestHandler(RequestType request, ProviderCallback<S> callback, int flags) {
        super(request, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new com.obdera.accmobile.exam.handler.ExamRequestHandler<S>();
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(ExamModelFactory.getInstance().getUrl(baseType));
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }
}
