/*
 * Request builder for the study-category call: it passes the request type and callback to
 * BaseBuilder. It supplies a BuildOrder made with 0 and a FreeClassRequest provider built from the
 * inherited request and this builder.
 */
package com.obdera.accmobile.coursefree.request;

import com.obdera.accmobile.freeclass.request.FreeClassRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class CategoryRequest<S> extends BaseBuilder<S> {
    public CategoryRequest(RequestType requestType, DataCallback<S> callback) {
        super(requestType, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new FreeClassRequest(request, this);
    }

}
