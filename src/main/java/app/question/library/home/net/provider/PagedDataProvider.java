package app.question.library.home.net.provider;

import com.obdera.framework.config.RequestType;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

import api.request.ApiType;
import api.request.QuestionApiManager;
import app.question.parser2.QuestionDataLoader;

/**
 * Fetches the Q&A home lists (questions, waiting questions, banners, search, new experts and
 * topics) and parses them with QuestionDataLoader. Params type 1 posts a follow request; any
 * other type gets the list with its signed parameters in the address. Nothing is cached.
 */
public class PagedDataProvider<T> extends BaseProvider<T> {

    private final int paramsType;

    public PagedDataProvider(RequestType request, ProviderCallback<T> callback, int paramsType) {
        super(request, callback);
        this.paramsType = paramsType;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<T> createCacheParser() {
        return new QuestionDataLoader<>();
    }

    @Override
    public CacheProvider<T> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        final QuestionApiManager api = QuestionApiManager.getInstance();
        if (paramsType == 1 && baseType == ApiType.AttentionExpert) {
            final RequestType type = baseType;
            return new JsonPostRequest(api.getAttentionUrl(type)) {
                @Override
                public Map<String, String> getParamsMap() {
                    return api.addParams(type);
                }
            };
        }
        return new JsonGetRequest(api.getUrl(baseType));
    }
}
