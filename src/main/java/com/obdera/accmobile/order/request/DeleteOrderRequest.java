package com.obdera.accmobile.order.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class DeleteOrderRequest<S> extends BaseBuilder<S> {

    public DeleteOrderRequest(RequestType request, DataCallback<S> listener) {
        super(request, listener);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // Unlike OrderRequest, no flags are passed on, so only the request type and this builder
        // reach the order provider.
        return new com.obdera.accmobile.shop.request.OrderRequest<S>(request, this);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }
}
