/*
 * Raw-typed request builder for the subject-list call, supplying a BuildOrder made with 0 and a
 * MajorEduProvider built from the inherited request and this builder; type and callback go to
 * BaseBuilder.
 */
package com.obdera.accmobile.coursefree.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class MajorEduRequest extends BaseBuilder {
    public MajorEduRequest(RequestType requestType, DataCallback callback) {
        super(requestType, callback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new MajorEduProvider(request, this);
    }

}
