package com.obdera.accmobile.course.request4;

import com.obdera.accmobile.course.request.dispatch.SubjectRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * Builder that pairs the given request type with a SubjectRequestFactory provider and passes
 * itself to that provider.
 */
public class CwareLoader extends BaseBuilder {

    public CwareLoader(RequestType request, DataCallback callback) {
        super(request, callback);
    }

    /** Same as start(): sends the request. */
    public void load() {
        start();
    }

    /** Same as start(): sends the request. */
    public void execute() {
        start();
    }

    /** Same as start(): sends the request. */
    public void request() {
        start();
    }

    /** The request type, whose parameters are sent with the next start. */
    public RequestType getParams() {
        return getRequest();
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new SubjectRequestFactory(request, this);
    }
}
