/*
 * A BaseBuilder that supplies order 0 and an ActivityTypeRequestFactory as its provider; the
 * request type and result callback go straight to BaseBuilder.
 */
package com.obdera.accmobile.app.net.task;

import com.obdera.accmobile.core.net.provider.ActivityTypeRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class SecondaryTask<S> extends BaseBuilder<S> {

    public SecondaryTask(RequestType type, DataCallback<S> onResult) {
        super(type, onResult);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // Passes this builder to the factory along with the request, so the provider can reach
        // both.
        return new ActivityTypeRequestFactory<>(this.request, this);
    }

}
