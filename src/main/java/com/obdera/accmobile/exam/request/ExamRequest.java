/*
 * Exam-module request builder: it passes the request type, callback and optional flag to
 * BaseBuilder, and supplies an ExamRequestHandler as the provider and a BuildOrder created with 0.
 */
package com.obdera.accmobile.exam.request;

import com.obdera.accmobile.exam.api.provider.ExamRequestHandler;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * 考试模块的API请求构造者，
 * 参数一：请求类型
 * 参数二：请求结果的回调
 */
public class ExamRequest<S> extends BaseBuilder<S> {

    public ExamRequest(RequestType requestType, DataCallback<S> callback) {
        super(requestType, callback);
    }

    public ExamRequest(RequestType requestType, DataCallback<S> callback, int flag) {
        super(requestType, callback, flag);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // Passes the inherited request and flags together with this builder itself.
        return new ExamRequestHandler<S>(request, this, flags);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }
}
