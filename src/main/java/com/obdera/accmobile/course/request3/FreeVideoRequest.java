/*
 * Builds a FreeVideo request. BaseBuilder gets the request type and a FreeVideo callback, while
 * the overrides return a build order and a FreeVideoFactory as provider.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.course.factory.FreeVideoFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * @des 免费好课
 */
public class FreeVideoRequest extends BaseBuilder<FreeVideo> {
    public FreeVideoRequest(RequestType requestType, DataCallback<FreeVideo> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder<FreeVideo> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<FreeVideo> createProvider() {
        // Each call yields a new FreeVideoFactory tied to the inherited request field and this
        // builder.
        return new FreeVideoFactory(request, this);
    }

}
