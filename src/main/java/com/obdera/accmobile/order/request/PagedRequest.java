/*
 * Builder that sends its request through a RetryRequest provider with a BuildOrder of 0,
 * forwarding whatever flags the builder holds.
 */
package com.obdera.accmobile.order.request;

import com.obdera.accmobile.shop.request.RetryRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class PagedRequest<S> extends BaseBuilder<S> {
    public PagedRequest(RequestType request, DataCallback<S> listener) {
        super(request, listener);
    }

    /**
     * Use this constructor to choose the flags that createProvider later hands to RetryRequest;
     * the other leaves them to BaseBuilder.
     */
    public PagedRequest(RequestType request, DataCallback<S> listener, int flags) {
        super(request, listener, flags);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new RetryRequest(request, this, flags);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }
}
