/*
 * Builder that sends its request through a CartRequest provider, forwarding BaseBuilder's flags,
 * with a BuildOrder of 0.
 */
package com.obdera.accmobile.order.request;

import com.obdera.accmobile.shop.request.CartRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class OrderRequest<S> extends BaseBuilder<S> {
    /**
     * With only this constructor, flags stay as BaseBuilder's two-argument constructor leaves
     * them.
     */
    public OrderRequest(RequestType request, DataCallback<S> listener) {
        super(request, listener);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new CartRequest<S>(request, this, flags);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }
}
