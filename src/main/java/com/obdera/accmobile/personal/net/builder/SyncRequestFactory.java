/*
 * Gives BaseBuilder a BuildOrder made with 0 and a SyncRequestTask as provider. The type S comes
 * from the DataCallback passed to the constructor and carries through to both.
 */
package com.obdera.accmobile.personal.net.builder;

import com.obdera.accmobile.network.request.SyncRequestTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class SyncRequestFactory<S> extends BaseBuilder<S>{

    public SyncRequestFactory(RequestType requestType, DataCallback<S> callbacktask) {
        super(requestType, callbacktask);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
    /**
     * Each call creates a fresh SyncRequestTask from the request field inherited from BaseBuilder,
     * with this builder passed to it.
     */
    @Override
    public BaseProvider<S> createProvider() {
        return new SyncRequestTask<>(request,this);
    }
}
