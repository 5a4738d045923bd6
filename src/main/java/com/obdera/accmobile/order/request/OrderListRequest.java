/*
 * Builder for the order-list call, plugging a SimpleRequest provider and a BuildOrder of 0 into
 * BaseBuilder; OrderApi starts it.
 */
package com.obdera.accmobile.order.request;

import com.obdera.accmobile.shop.request.SimpleRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class OrderListRequest<S> extends BaseBuilder<S> {

    public OrderListRequest(RequestType request, DataCallback<S> listener) {
        super(request, listener);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // Only the request type and this builder are passed, so no flags reach this provider.
        return new SimpleRequest(request, this);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }
}
