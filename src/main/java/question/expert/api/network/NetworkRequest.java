/*
 * Provider that creates the actual HTTP request and the response parser for an ApiEndpoint.
 * requestMode 0 gives a GET whose URL already carries the signed parameters. Any other mode gives
 * a ParamsRequest POST, which obtains its parameters from UrlBuilder when asked. Responses always
 * go through ExpertResponseParser.
 */
package question.expert.api.network;

import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import question.expert.api.endpoint.UrlBuilder;
import question.expert.api.parser.ExpertResponseParser;

/**
 *
 * 描述：构建请求，解析器
 */
public class NetworkRequest<S> extends BaseProvider<S> {

    private int requestMode;

    public NetworkRequest(RequestType baseType, ProviderCallback<S> callback, int requestMode) {
        super(baseType, callback);
        this.requestMode = requestMode;
    }

    @Override
    public BaseRequest2 createRequest() {
        // QuestionRequests always passes 0; other modes take their URL from buildTempUrl instead
        // of buildUrl.
        if (requestMode == 0) {
            return new JsonGetRequest(UrlBuilder.getInstance().buildUrl(baseType));
        }
        return new ParamsRequest(this, UrlBuilder.getInstance().buildTempUrl(baseType)); // 构建request参数, post请求
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new ExpertResponseParser<>();
    }
}
