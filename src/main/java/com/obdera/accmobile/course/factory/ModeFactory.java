/*
 * Generic provider whose HTTP method is fixed by an integer mode given at construction. Mode 0
 * builds a JsonGetRequest on the GET URL from RequestParamsHub. Any other mode builds a
 * ParamsRequest, which posts to the POST URL and pulls its form fields from RequestParamsHub when
 * asked. Both paths parse the reply with ResponseParser, typed on S.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.course.parse.ResponseParser;
import com.obdera.accmobile.course.url.RequestParamsHub;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class ModeFactory<S> extends BaseProvider<S> {
    /**
     * Never changed after the constructor; for example, mode 2 and mode -1 both select the POST
     * branch.
     */
    private int mode;

    public ModeFactory(RequestType baseType, DataCallback<S> callback, int mode) {
        super(baseType, callback);
        this.mode = mode;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<S> createCacheParser() {
        return new ResponseParser<S>();
    }

    @Override
    public CacheProvider<S> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        BaseRequest2 baseRequest = null;
        // mode 为 0 时发 GET 请求，否则发带参数的 POST 请求
        if (mode == 0) {
            baseRequest = new JsonGetRequest(RequestParamsHub.getInstance().buildGetUrl(baseType));

        } else {
            baseRequest = new ParamsRequest(this, RequestParamsHub.getInstance().buildPostUrl(baseType));

        }
        return baseRequest;

    }
}
