/*
 * Wires a BaseProvider for one request type: the request is a JSON GET to the URL that
 * ApiRequestManager returns for baseType, and the response is parsed by RewardsTaskParser. The
 * DataCallback is handed to BaseProvider unchanged. Both createLoader and createDataProvider
 * return null, so this task supplies no cache loader or cache provider of its own.
 */
package com.obdera.accmobile.network.request;

import com.obdera.accmobile.parser2.RewardsTaskParser;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class CommentRequestTask<S> extends BaseProvider<S> {

    public CommentRequestTask(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        // Each call returns a new parser instance.
        return new RewardsTaskParser<>() ;
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(ApiRequestManager.getInstance().getUrl(baseType));
    }
}
