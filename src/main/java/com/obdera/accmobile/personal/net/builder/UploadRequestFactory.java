/*
 * Gives BaseBuilder a BuildOrder made with 0 and an UploadRequestTask as provider. The type S is
 * set by the DataCallback given to the constructor and carries through to both.
 */
package com.obdera.accmobile.personal.net.builder;

import com.obdera.accmobile.network.request.UploadRequestTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class UploadRequestFactory<S>  extends BaseBuilder<S>{

    public UploadRequestFactory(RequestType requestType, DataCallback<S> callbacktask) {
        super(requestType, callbacktask);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }
    /**
     * A new UploadRequestTask is built on every call from the inherited request field and this
     * builder instance.
     */
    @Override
    public BaseProvider<S> createProvider() {
        return new UploadRequestTask<>(request,this);
    }
}
