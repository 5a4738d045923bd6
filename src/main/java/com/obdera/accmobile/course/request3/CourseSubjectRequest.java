/*
 * Builds a CourseSubject request on BaseBuilder. The constructor passes the request type and
 * callback to the base class, and the two overrides supply the build order and the provider.
 */
package com.obdera.accmobile.course.request3;

import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.factory.CourseSubjectFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class CourseSubjectRequest extends BaseBuilder<CourseSubject> {
    public CourseSubjectRequest(RequestType requestType, DataCallback dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        // Each call creates a new CourseSubjectFactory from the inherited request field and this
        // builder instance.
        return new CourseSubjectFactory(request, this);
    }
}
