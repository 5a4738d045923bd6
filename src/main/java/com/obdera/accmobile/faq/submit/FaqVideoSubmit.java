/*
 * Connects the video request to the builder framework: BaseBuilder keeps the type and callback,
 * createOrder supplies BuildOrder(0), and createProvider hands the inherited request and this
 * builder to FaqVideoTask.
 */
package com.obdera.accmobile.faq.submit;

import com.obdera.accmobile.faq.upload.FaqVideoTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * 视频
 */
public class FaqVideoSubmit<S> extends BaseBuilder<S> {
    public FaqVideoSubmit(RequestType requestType, DataCallback<S> callback) {
        super(requestType, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);

    }

    @Override
    public BaseProvider<S> createProvider() {
        // This is the same pattern as the other submit builders; only the task class differs.
        return new FaqVideoTask<>(request, this);
    }
}
