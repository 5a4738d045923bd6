/*
 * Gives BaseBuilder a BuildOrder made with 0 and a DetailRequestTask as provider. The type S is
 * fixed by the DataCallback passed to the constructor and carries through to both.
 */
package com.obdera.accmobile.personal.net.builder;

import com.obdera.accmobile.network.request.DetailRequestTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class DetailRequestFactory<S> extends BaseBuilder<S>{

    public DetailRequestFactory(RequestType requestType, DataCallback<S> callbacktask) {
        super(requestType, callbacktask);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    /**
     * A new DetailRequestTask is built on every call, from the inherited request field and this
     * builder instance.
     */
    @Override
    public BaseProvider<S> createProvider() {
        return new DetailRequestTask<>(request,this);
    }
}
