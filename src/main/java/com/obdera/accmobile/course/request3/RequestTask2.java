/*
 * Builder with a caller-chosen result type S that uses ModeSwitchFactory as its provider. It
 * offers execute() as another name for start().
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.course.factory.ModeSwitchFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class RequestTask2<S> extends BaseBuilder<S> {
    public RequestTask2(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // A new ModeSwitchFactory of type S is made on each call, from the inherited request field
        // and this builder.
        return new ModeSwitchFactory<>(request, this);
    }

    /** Same as {@link #start()}. */
    public void execute() {
        start();
    }
}
