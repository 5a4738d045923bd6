package com.obdera.accmobile.daytest.net.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * Builds one daily practice (每日一练) request: its data comes from the network only, through
 * DayTestProvider.
 */
public class DayTestRequest<S> extends BaseBuilder<S> {

    public DayTestRequest(RequestType request, DataCallback<S> callback) {
        super(request, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new DayTestProvider<>(request, this);
    }
}
