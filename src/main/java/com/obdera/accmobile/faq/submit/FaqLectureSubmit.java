/*
 * Connects the lecture-note request to the builder framework: BaseBuilder keeps the type and
 * callback, createOrder supplies BuildOrder(0), and createProvider hands the inherited request and
 * this builder to FaqLectureTask.
 */
package com.obdera.accmobile.faq.submit;

import com.obdera.accmobile.faq.upload.FaqLectureTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * 讲义
 */
public class FaqLectureSubmit<S> extends BaseBuilder<S> {
    public FaqLectureSubmit(RequestType requestType, DataCallback<S> callback) {
        super(requestType, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // The request field is the one inherited from BaseBuilder and filled by the super
        // constructor.
        return new FaqLectureTask<>(request, this);
    }
}
