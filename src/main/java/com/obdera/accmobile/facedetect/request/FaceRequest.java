/*
 * Connects face requests to the framework builder: the constructor passes type, callback and flags
 * to BaseBuilder, createOrder returns a BuildOrder made with 0, and createProvider returns an
 * ImageRequestFactory built from the inherited request, this builder and the flags.
 */
package com.obdera.accmobile.facedetect.request;

import com.obdera.accmobile.face.request.ImageRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class FaceRequest<T> extends BaseBuilder<T> {
    public FaceRequest(RequestType requestType, DataCallback<T> callback, int flags) {
        super(requestType, callback, flags);
    }

    @Override
    public BuildOrder<T> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<T> createProvider() {
        return new ImageRequestFactory<>(request, this, flags);
    }
}
