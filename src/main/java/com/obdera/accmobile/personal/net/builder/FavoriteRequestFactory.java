/*
 * Gives BaseBuilder a BuildOrder made with 0 and a ListRequestTask as provider. This matches what
 * ListRequestFactory builds, so the two differ only in class type.
 */
package com.obdera.accmobile.personal.net.builder;

import com.obdera.accmobile.network.request.ListRequestTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class FavoriteRequestFactory<S> extends BaseBuilder<S>{

    public FavoriteRequestFactory(RequestType requestType, DataCallback<S> callbacktask) {
        super(requestType, callbacktask);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
    /**
     * Each call builds a fresh ListRequestTask from the request field inherited from BaseBuilder
     * and from this builder.
     */
    @Override
    public BaseProvider<S> createProvider() {
        return new ListRequestTask<>(request,this);
    }
}
