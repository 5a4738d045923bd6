/*
 * A BaseBuilder request that plugs in a NoticeRequest as its provider. createProvider passes the
 * builder's request and the builder itself, and createOrder returns a BuildOrder built from 0;
 * callers build it with a request type and a callback.
 */
package com.obdera.accmobile.home.request.task;

import com.obdera.accmobile.live.request.NoticeRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class SearchLoader<S> extends BaseBuilder<S> {

    public SearchLoader(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new NoticeRequest<>(request, this);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
}
