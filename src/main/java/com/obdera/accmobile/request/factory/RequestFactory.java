/*
 * Provider that wires one request type to its parts: ResponseParser for cached responses, a data
 * provider that discards loaded data, no loader, and a request chosen by mode. Mode 0 gives a GET
 * to the full URL for the type. Any other mode gives a POST to the type's base URL, with
 * parameters supplied by ParamsRequest.
 */
package com.obdera.accmobile.request.factory;

import com.obdera.accmobile.request.callback.NoOpResultCallback;
import com.obdera.accmobile.school.parser.ResponseParser;
import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class RequestFactory extends BaseProvider {
    /**
     * Request style set in the constructor and read by createRequest; only 0 is tested, so every
     * other value means POST.
     */
    private int mode;

    public RequestFactory(RequestType baseType, DataCallback callback, int mode) {
        super(baseType, callback);
        this.mode = mode;
    }
    @Override
    public CacheLoader createLoader() {
        // Returns null, so this provider supplies no CacheLoader.
        return null;
    }

    @Override
    public CacheParser createCacheParser() {
        return new ResponseParser<>();
    }

    @Override
    public CacheProvider createDataProvider() {
        return new NoOpResultCallback<>(baseType);
    }

    @Override
    public BaseRequest2 createRequest() {
        if (mode == 0) {
            return new JsonGetRequest(
                    SchoolUrlFactory.getInstance().getUrl(baseType));
        } else {
            // Passes this factory so the request can read baseType when it builds its parameters.
            return new ParamsRequest(this,
                    SchoolUrlFactory.getInstance().getBaseUrl(baseType));
        }
    }
}
