/*
 * Provider that wires the news request pipeline. It supplies a NewsResponseParser to decode
 * replies and builds a GET or a POST request, depending on the requestType given at construction.
 * URLs and POST parameters are looked up in MessageModelFactory by the provider's baseType. No
 * cache provider or loader is created, so those two factory methods return null.
 */
package app.question.library.message.data.provider;

import app.news.parser.NewsResponseParser;
import app.message.request.MessageModelFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class NewsRequestFactory<T> extends BaseProvider<T> {
    /**
     * 0 selects a GET request; any other value selects a POST request.
     */
    private int requestType;

    public NewsRequestFactory(RequestType type, DataCallback<T> callback, int requestType) {
        super(type, callback);
        this.requestType = requestType;
    }


    @Override
    public CacheProvider createDataProvider() {
        return null;
    }

    @Override
    public CacheParser<T> createCacheParser() {
        return new NewsResponseParser<>();
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        // GET takes getRequestUrl for the type. POST takes getBaseUrl and passes this provider so
        // that NewsParamsRequest can read baseType when it builds its parameters.
        if (requestType == 0) {//get请求
            return new JsonGetRequest(MessageModelFactory.getInstance().getRequestUrl(baseType));
        }
        //post请求
        return new NewsParamsRequest(this, MessageModelFactory.getInstance().getBaseUrl(baseType));
    }
}
