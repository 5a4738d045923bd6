/*
 * Supplies the framework provider with its request and parser for question-module data. Its
 * responses are always parsed by QuestionDataLoader. The mode chosen at construction decides the
 * request: a plain GET on the standard URL, or a POST to the attention URL that carries
 * parameters.
 */
package app.question.request2;

import api.request.QuestionApiManager;
import app.question.parser2.QuestionDataLoader;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class QuestionDataTask<T> extends BaseProvider<T> {

    /**
     * 0 selects the GET path; any other value, for example 1, selects the POST request with
     * parameters.
     */
    private int mode;

    public QuestionDataTask(RequestType requestType, DataCallback<T> callback, int mode) {
        super(requestType, callback);
        this.mode = mode;
    }

    @Override
    public CacheLoader createLoader() {
        // No cache loader is supplied; createDataProvider likewise returns null.
        return null;
    }

    @Override
    public CacheParser<T> createCacheParser() {
        return new QuestionDataLoader<T>();
    }

    @Override
    public BaseRequest2 createRequest() {

        // Both URLs come from QuestionApiManager for the same baseType; only the lookup method and
        // the request class differ.
        if (mode == 0) {
            String url = QuestionApiManager.getInstance().getUrl(baseType);
            return new JsonGetRequest(url);
        } else {
            String url = QuestionApiManager.getInstance().getAttentionUrl(baseType);
            return new HeaderedRequest(this, url);
        }
    }

    @Override
    public CacheProvider<T> createDataProvider() {
        return null;
    }


}
