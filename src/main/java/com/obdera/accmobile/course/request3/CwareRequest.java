/*
 * Builds a Cware request. BaseBuilder receives the request type and a Cware-typed callback, and
 * the overrides supply a build order and a CwareFactory as provider.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.factory.CwareFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class CwareRequest extends BaseBuilder<Cware> {
    public CwareRequest(RequestType requestType, DataCallback<Cware> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder<Cware> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<Cware> createProvider() {
        // A fresh CwareFactory is made on each call, bound to the inherited request field and to
        // this builder.
        return new CwareFactory(request, this);
    }

}
