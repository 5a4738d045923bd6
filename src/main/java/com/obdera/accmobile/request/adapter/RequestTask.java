/*
 * Adapts the framework's BaseBuilder so a request type and callback are wired to a BuildOrder made
 * with 0 and a CenterTaskFactory provider; the base class decides when the two factory methods
 * run.
 */
package com.obdera.accmobile.request.adapter;

import com.obdera.accmobile.center.loader.CenterTaskFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class RequestTask<S> extends BaseBuilder<S> {


    public RequestTask(RequestType method, DataCallback<S> callback) {
        super(method, callback);
    }


    public RequestTask(RequestType method, DataCallback callback, int flag) {
        super(method, callback, flag);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // The provider gets the request and flags held by the base class, plus this task, so it
        // can reach back to the builder that created it.
        return new CenterTaskFactory<>(request, this, flags);
    }


}
