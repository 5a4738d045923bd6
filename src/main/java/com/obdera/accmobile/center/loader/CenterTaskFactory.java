/*
 * Supplies the pieces the `BaseProvider` framework asks for when loading center data. It uses
 * `ExamDataLoader` as the cache parser and `CenterPapersFetcher`, built on this provider's request
 * type, as the data provider. It supplies no `CacheLoader`. The request object is chosen by the
 * mode passed at construction.
 */
package com.obdera.accmobile.center.loader;

import com.obdera.accmobile.center.fetch.CenterPapersFetcher;
import com.obdera.accmobile.exam.loader.ExamDataLoader;
import com.obdera.accmobile.request3.ApiRequestBuilder;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class CenterTaskFactory<S> extends BaseProvider<S> {
    /**
     * Holds the constructor's third argument (`mode`), not the `RequestType`; `createRequest`
     * switches on this value.
     */
    private int requestType;

    public CenterTaskFactory(RequestType requestType, DataCallback<S> dataCallback, int mode) {
        super(requestType, dataCallback);
        this.requestType = mode;
    }

    @Override
    public CacheLoader createLoader() {
        return null;
    }


    @Override
    public CacheParser<S> createCacheParser() {
        return new ExamDataLoader<>();
    }


    @Override
    public CacheProvider<S> createDataProvider() {
        // The fetcher receives this provider's `baseType`, so its command switch sees the same
        // request command that built the URL.
        return new CenterPapersFetcher<>(this.baseType);
    }


    @Override
    public BaseRequest2 createRequest() {
        // Type 1 sends its parameters as a map; any other type uses the signed URL
        switch (this.requestType) {
            // For mode 1, `ParamMapRequest` posts parameters built from `baseType` to the plain
            // URL. Mode 0, 2 or any other value falls to the default and sends a GET to the signed
            // URL.
            case 1:
                return new ParamMapRequest(this, ApiRequestBuilder.getInstance().getUrl(this.baseType));
            default:
                return new JsonGetRequest(ApiRequestBuilder.getInstance().getSignedUrl(this.baseType));
        }
    }
}
