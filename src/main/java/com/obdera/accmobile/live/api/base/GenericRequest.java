/*
 * Adapts the framework builder to this module. Given a request type and a callback, it supplies a
 * GenericProvider built from the inherited request field and this builder, plus a BuildOrder
 * constructed with 0. Both factory methods override BaseBuilder hooks.
 */
package com.obdera.accmobile.live.api.base;

import com.obdera.accmobile.live.api.provider.GenericProvider;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.net.config.IRequestType;
import com.obdera.framework.provider.BaseProvider;

public class GenericRequest<S> extends BaseBuilder<S> {
    public GenericRequest(IRequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new GenericProvider(this.request, this);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
}
