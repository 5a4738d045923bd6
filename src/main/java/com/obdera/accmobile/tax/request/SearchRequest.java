/*
 * Builder that, from a request type and callback, creates its order with the value 0 and an
 * IssuingOrgRequest provider given the inherited request and this builder; it adds no parameters
 * or parsing itself.
 */
package com.obdera.accmobile.tax.request;

import com.obdera.accmobile.tax.request2.IssuingOrgRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class SearchRequest<S> extends BaseBuilder<S> {

    public SearchRequest(RequestType type, DataCallback<S> callback) {
        super(type, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new IssuingOrgRequest<S>(request, this);
    }


}
