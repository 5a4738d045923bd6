/*
 * A builder for login requests: it fixes the build order at 0 and hands its request and flags to a
 * RequestFactory provider.
 */
package com.obdera.accmobile.login.parse.task;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.accmobile.request2.RequestFactory;

public class LoginTask<T> extends BaseBuilder<T> {
    public LoginTask(RequestType request, DataCallback<T> callback, int flags) {
        super(request, callback, flags);
    }

    @Override
    public BuildOrder<T> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<T> createProvider() {
        // Passes itself as the provider's second argument, with request and flags inherited from
        // BaseBuilder.
        return new RequestFactory<>(request, this, flags);
    }
}
