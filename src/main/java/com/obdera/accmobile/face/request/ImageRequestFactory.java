/*
 * Builds the network request for a face-detection call identified by a RequestType. The mode
 * chosen at construction picks a plain GET against FaceRequestManager's request URL or a
 * parameterised POST against its mobile API URL. Responses are parsed by FaceResponseParser, and
 * neither a cache loader nor a cache provider is supplied.
 */
package com.obdera.accmobile.face.request;

import com.android.volley.DefaultRetryPolicy;
import com.obdera.accmobile.facedetect.params.FaceRequestManager;
import com.obdera.accmobile.facedetect.response.FaceResponseParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class ImageRequestFactory<T> extends BaseProvider<T> {

    /**
     * Zero selects the GET request; any other value selects the POST.
     */
    private int mode;

    public ImageRequestFactory(RequestType baseType, DataCallback<T> callback, int mode) {
        super(baseType, callback);

        this.mode = mode;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }

    @Override
    public CacheParser<T> createCacheParser() {
        return new FaceResponseParser<T>();
    }

    @Override
    public CacheProvider<T> createDataProvider() {
        return null;
    }

    @Override
    public BaseRequest2 createRequest() {
        if (mode == 0) {
            return new JsonGetRequest(FaceRequestManager.getInstance().getRequestUrl(baseType));
        } else {
            ParamsRequest request = new ParamsRequest(this, FaceRequestManager.getInstance().getMobileApiUrl(baseType));
            // 15000 ms timeout, zero retries and backoff multiplier 1.0, so a slow call fails once
            // rather than being resent.
            request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
            return request;
        }
    }
}
