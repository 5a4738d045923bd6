/*
 * Gives BaseBuilder a BuildOrder made with 0 and a ListRequestTask as provider. The type S is
 * taken from the DataCallback handed to the constructor and carries through to both.
 */
package com.obdera.accmobile.personal.net.builder;

import com.obdera.accmobile.network.request.ListRequestTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class ListRequestFactory<S> extends BaseBuilder<S>{

    public ListRequestFactory(RequestType requestType, DataCallback<S> callbacktask) {
        super(requestType, callbacktask);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
    /**
     * Builds a new ListRequestTask on each call from the inherited request field, passing this
     * builder along with it.
     */
    @Override
    public BaseProvider<S> createProvider() {
        return new ListRequestTask<>(request,this);
    }
}
