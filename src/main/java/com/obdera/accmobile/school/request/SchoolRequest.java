/*
 * Builds school requests on the shared builder base. It supplies a fixed build order and a
 * RequestFactory provider, and forwards the request type, the typed result callback and any flags
 * to the base constructor.
 */
package com.obdera.accmobile.school.request;

import com.obdera.accmobile.request.factory.RequestFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.BaseProvider;

public class SchoolRequest<S> extends BaseBuilder {
    @Override // com.obdera.framework.builder.BaseBuilder
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override // com.obdera.framework.builder.BaseBuilder
    public BaseProvider createProvider() {
        // The provider gets the inherited request, this builder and the inherited flags, so flags
        // given to the three-argument constructor reach it.
        return new RequestFactory(this.request, this, this.flags);
    }

    public SchoolRequest(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    public SchoolRequest(RequestType requestType, DataCallback<S> dataCallback, int flags) {
        super(requestType, dataCallback, flags);
    }
}
