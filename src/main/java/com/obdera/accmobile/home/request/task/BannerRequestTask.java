/*
 * A BaseBuilder request that runs through a HomeworkRequest provider, given the builder's request
 * and the builder itself, with a BuildOrder built from 0. It also adds two getters for the request
 * type and an execute method that only calls start.
 */
package com.obdera.accmobile.home.request.task;

import com.obdera.accmobile.live.request.HomeworkRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class BannerRequestTask<S> extends BaseBuilder<S> {

    public BannerRequestTask(RequestType requestType, DataCallback<S> dataCallback) {
        super(requestType, dataCallback);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new HomeworkRequest<>(request, this);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    /** The request type, whose parameters the caller may add to before starting. */
    public RequestType getRequestType() {
        return getRequest();
    }

    /**
     * Returns the same object as getRequestType, so parameters added under either name end up on
     * one request type.
     */
    public RequestType getParams() {
        return getRequest();
    }

    /** Same as {@link #start()}. */
    public void execute() {
        start();
    }
}
