/*
 * Builds a Cware tree request. BaseBuilder gets the request type and callback, and createProvider
 * returns a CwareTreeFactory.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.course.factory.CwareTreeFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * BaseBuilder is extended raw, so the Cware types on the overrides are not tied to the callback's
 * type.
 */
public class RequestTask extends BaseBuilder {

    public RequestTask(RequestType requestType, DataCallback dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder<Cware> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<Cware> createProvider() {
        return new CwareTreeFactory(request, this);
    }

}
