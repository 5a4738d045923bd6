/*
 * Binds a request type and result callback through BaseBuilder, supplying a BuildOrder constructed
 * with 0 and an AnswerPageFactory as the provider.
 */
package com.obdera.accmobile.api.task;

import com.obdera.accmobile.page.factory.AnswerPageFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class SearchRequestTask<S> extends BaseBuilder<S> {
    public SearchRequestTask(RequestType type, DataCallback<S> bean) {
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
        return new AnswerPageFactory<S>(this.request, this);
    }
}
