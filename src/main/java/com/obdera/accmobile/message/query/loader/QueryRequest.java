/*
 * A BaseProvider that sets up message queries. It supplies no cache loader, a MessageListParser
 * for parsing and a ListQueryHandler for the local data step. The mode passed to the constructor
 * picks the network request: a GET to the factory URL or a POST through ParamMapRequest.
 */
package com.obdera.accmobile.message.query.loader;

import com.obdera.accmobile.message.model.MessageModelFactory;
import com.obdera.accmobile.message.parse.MessageListParser;
import com.obdera.accmobile.message.query.result.ListQueryHandler;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class QueryRequest<S> extends BaseProvider<S> {

    private int mode;

    public QueryRequest(RequestType baseType, ProviderCallback<S> callback, int mode) {
        super(baseType, callback);
        this.mode = mode;
    }

    @Override
    public CacheLoader createLoader() {
        // Returning null means this provider gives no cache loader.
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new MessageListParser<S>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return new ListQueryHandler<S>(baseType);
    }

    @Override
    public BaseRequest2 createRequest() {
        // Mode 0 builds a GET with the full URL from the factory. Any other value, such as 1,
        // posts to the URL path with parameters from ParamMapRequest.
        if (mode == 0) {
            return new JsonGetRequest(MessageModelFactory.getInstance().getUrl(baseType));
        } else {
            return new ParamMapRequest(this, MessageModelFactory.getInstance().buildUrlPath(baseType));
        }
    }


}
