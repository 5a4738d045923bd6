/*
 * Configures a provider for the message list. It issues a JSON GET to a URL built from the
 * inherited baseType and parses the reply with MessageListParser. It returns null for both the
 * loader and the data provider, so only the request and the parser are supplied.
 */
package com.obdera.accmobile.notice.request;

import com.obdera.accmobile.net.request.NoticeUrlFactory;
import com.obdera.accmobile.notice.parser.MessageListParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class MessageRequestFactory<S> extends BaseProvider<S> {
    public MessageRequestFactory(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public CacheLoader createLoader() {
        // This provider supplies no loader.
        return null;
    }
    @Override
    public CacheParser<S> createCacheParser() {
        return new MessageListParser<>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // The URL comes from NoticeUrlFactory for baseType, which is inherited from BaseProvider
        // and is not set in this class.
        return new JsonGetRequest(NoticeUrlFactory.getInstance().buildRequestUrl(baseType));
    }
}
