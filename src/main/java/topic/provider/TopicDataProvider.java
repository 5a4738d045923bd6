package topic.provider;

import com.obdera.framework.config.RequestType;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

import topic.action.TopicUrlProvider;
import topic.parser.TopicResponseParser;

/**
 * Fetches the topic module's data (topic list, topic detail, its questions, following a topic)
 * with the signed address TopicUrlProvider builds, and parses it with TopicResponseParser. The
 * flags are not used. Nothing is cached.
 */
public class TopicDataProvider<T> extends BaseProvider<T> {

    public TopicDataProvider(RequestType request, ProviderCallback<T> callback, int flags) {
        super(request, callback);
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<T> createCacheParser() {
        return new TopicResponseParser<>();
    }

    @Override
    public CacheProvider<T> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        return new JsonGetRequest(TopicUrlProvider.getInstance().getUrl(baseType));
    }
}
