/*
 * Builder with a caller-chosen result type T, backed by ModeFactory, which also receives the
 * inherited flags value. DataRequestUtils creates a new one for each call, passing 0 or 1 as the
 * third constructor argument.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.course.factory.ModeFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class TypedRequest<T> extends BaseBuilder<T> {
    public TypedRequest(RequestType type, int flags) {
        // No callback is taken here, so BaseBuilder receives null in its place together with the
        // flags.
        super(type, null, flags);
    }

    public TypedRequest(RequestType requestType, DataCallback<T> dataCallback, int mode) {
        super(requestType, dataCallback, mode);
    }

    @Override
    public BuildOrder<T> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<T> createProvider() {
        return new ModeFactory<>(request, this, flags);
    }

}
