/*
 * Builds a VideoCondition request. BaseBuilder takes the request type and a VideoCondition
 * callback, and the overrides provide a build order and a VideoConditionFactory as provider.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.course.entity.VideoCondition;
import com.obdera.accmobile.course.factory.VideoConditionFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class VideoConditionRequest extends BaseBuilder<VideoCondition> {
    public VideoConditionRequest(RequestType requestType, DataCallback<VideoCondition> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder<VideoCondition> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<VideoCondition> createProvider() {
        // Each call builds a new VideoConditionFactory from the inherited request field and this
        // builder instance.
        return new VideoConditionFactory(request, this);
    }
}
