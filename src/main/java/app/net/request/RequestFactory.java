/*
 * Provider that builds the request and the parser for one endpoint. Mode 0 issues a GET to the
 * full request URL. Any other mode sends a JSON POST to the base URL, with parameters supplied by
 * ParamsRequest. Every response is parsed by ResponseParser, and the provider returns null for
 * both the cache loader and the data provider.
 */
package app.net.request;

import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

import app.net.parser.ResponseParser;
import question.url.ApiUrlBuilder;

public class RequestFactory<S> extends BaseProvider<S> {

    /**
     * Only 0 is tested, so every other value selects the POST path.
     */
    private int mode;//0 get,1post

    /*
        @Param mode 0 get 1 post json
    */
    public RequestFactory(RequestType requestType,DataCallback<S> callback,int mode) {
        super(requestType,callback);
        this.mode=mode;
    }



    @Override
    public CacheParser<S> createCacheParser() {
        return new ResponseParser<>();
    }

    @Override
    public BaseRequest2 createRequest() {
        if(mode==0){
            return new JsonGetRequest(ApiUrlBuilder.getInstance().getRequestUrl(baseType));
        }else{
            // Passes this factory so the request reads baseType only when its parameters are asked
            // for.
            return new ParamsRequest(this,ApiUrlBuilder.getInstance().getBaseUrl(baseType));
        }
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }
    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }
}
