/*
 * Builder that, from a request type and callback, creates its order with the value 0 and an
 * AreaListRequest provider given the inherited request and this builder; it adds no parameters or
 * parsing itself.
 */
package com.obdera.accmobile.tax.request;

import com.obdera.accmobile.tax.request2.AreaListRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class CategoryRequest<S> extends BaseBuilder<S> {

    public CategoryRequest(RequestType type, DataCallback callback) {
        super(type, callback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new AreaListRequest<S>(request, this);
    }

}
