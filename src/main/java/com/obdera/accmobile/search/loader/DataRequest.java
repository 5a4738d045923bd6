/*
 * Configures a BaseBuilder for search data. The request type and callback go to the superclass,
 * and createOrder supplies a BuildOrder built with 0. createProvider hands the inherited request
 * and flags, plus this builder, to a new SearchRequestFactory.
 */
package com.obdera.accmobile.search.loader;

import com.obdera.accmobile.search.request.SearchRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class DataRequest<S> extends BaseBuilder {

    public DataRequest(RequestType requestType, DataCallback dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<S>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new SearchRequestFactory(request, this, flags);
    }
}
