/*
 * Builds a Major request, passing the request type and a raw DataCallback to BaseBuilder and
 * supplying a build order and a MajorFactory provider.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.factory.MajorFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class MajorRequest extends BaseBuilder<Major> {
    /**
     * The callback is raw, so the compiler does not check that it expects Major results.
     */
    public MajorRequest(RequestType requestType, DataCallback dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new MajorFactory(request, this);
    }
}
