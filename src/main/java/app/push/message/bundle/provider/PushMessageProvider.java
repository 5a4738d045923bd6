package app.push.message.bundle.provider;

import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

import push.message.page.PushMessageRequestBuilder;
import push.message.response.PushMessageResponseParser;

/**
 * Provider for the push-message pages: a signed GET built by PushMessageRequestBuilder, parsed by
 * PushMessageResponseParser; nothing is cached.
 */
public class PushMessageProvider<S> extends BaseProvider<S> {

    public PushMessageProvider(RequestType type, DataCallback<S> callback) {
        super(type, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new PushMessageResponseParser<>();
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(new PushMessageRequestBuilder().buildUrl(baseType));
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }
}
