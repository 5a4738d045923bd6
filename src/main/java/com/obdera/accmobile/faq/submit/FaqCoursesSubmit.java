/*
 * Connects course-related requests to the builder framework for the fixed result type CoursesMsg.
 * The constructor passes type and callback to BaseBuilder, and createProvider pairs the inherited
 * request with this builder in a FaqCoursesTask.
 */
package com.obdera.accmobile.faq.submit;

import com.obdera.accmobile.faq.entity.CoursesMsg;
import com.obdera.accmobile.faq.upload.FaqCoursesTask;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * 课程相关
 *
 */
public class FaqCoursesSubmit extends BaseBuilder<CoursesMsg> {
    public FaqCoursesSubmit(RequestType requestType, DataCallback<CoursesMsg> callback) {
        super(requestType, callback);
    }

    @Override
    public BuildOrder<CoursesMsg> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<CoursesMsg> createProvider() {
        // Unlike the other submit builders this one is not generic, so the task is created without
        // a type argument.
        return new FaqCoursesTask(request, this);
    }
}
