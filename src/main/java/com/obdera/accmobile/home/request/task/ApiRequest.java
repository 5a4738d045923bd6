/*
 * A BaseBuilder request whose provider is a ModeRequest. Unlike the other builders in this
 * package, it has a constructor that takes a request id, and it passes the builder's flags on to
 * the provider.
 */
package com.obdera.accmobile.home.request.task;

import com.obdera.accmobile.live.request.ModeRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class ApiRequest<S> extends BaseBuilder<S> {

    public ApiRequest(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    /**
     * The id goes to BaseBuilder unchanged; NewsItemClickListener2 passes 1.
     */
    public ApiRequest(RequestType requestType, DataCallback<S> dataCallback, int requestId) {
        super(requestType, dataCallback, requestId);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // Gets the builder's request, the builder itself and its flags.
        return new ModeRequest<>(request, this, flags);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
}
