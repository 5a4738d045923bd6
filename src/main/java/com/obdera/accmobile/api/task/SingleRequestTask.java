/*
 * Binds a request type and result callback through BaseBuilder, supplying a BuildOrder constructed
 * with 0 and a ResultPageFactory as the provider.
 */
package com.obdera.accmobile.api.task;

import com.obdera.accmobile.page.factory.ResultPageFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class SingleRequestTask<S> extends BaseBuilder<S> {
    public SingleRequestTask(RequestType type, DataCallback<S> bean) {
        super(type, bean);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // The factory receives the request field inherited from BaseBuilder and this builder
        // itself.
        return new ResultPageFactory<S>(this.request, this);
    }
}
