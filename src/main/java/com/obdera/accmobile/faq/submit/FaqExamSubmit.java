/*
 * Connects the exam-question request to the builder framework: BaseBuilder keeps the type and
 * callback, createOrder supplies BuildOrder(0), and createProvider hands the inherited request and
 * this builder to FaqExamTask.
 */
package com.obdera.accmobile.faq.submit;

import com.obdera.accmobile.faq.upload.FaqExamTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * 试题
 */
public class FaqExamSubmit<S> extends BaseBuilder<S> {
    public FaqExamSubmit(RequestType requestType, DataCallback<S> callback) {
        super(requestType, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // The S type parameter is passed through, so the task produces what the callback expects.
        return new FaqExamTask<>(request, this);
    }
}
