package com.obdera.accmobile.faq.upload;

import com.obdera.accmobile.faq.entity.FaqCategory;
import com.obdera.accmobile.faq.parser.FaqJsonListParser;
import com.obdera.accmobile.faq.request.FaqParamBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * Loads the question categories of a board (FAQ_CATEGORY) with a JSON GET request; the reply's
 * "myQueList" list is read into FaqCategory objects. No loader and no data provider are supplied.
 */
public class FaqExamTask<S> extends BaseProvider<S> {
    public FaqExamTask(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new FaqJsonListParser<>("myQueList", FaqCategory.class);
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
