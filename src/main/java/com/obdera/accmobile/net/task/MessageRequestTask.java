/*
 * Plugs the message request into the framework's BaseBuilder. It passes the request type and
 * callback to the base constructor, and supplies a BuildOrder plus a MessageRequestFactory
 * provider that is given the request and this builder.
 */
package com.obdera.accmobile.net.task;

import com.obdera.accmobile.notice.request.MessageRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.config.RequestType;

public class MessageRequestTask<S> extends BaseBuilder<S> {


    public MessageRequestTask(RequestType request,DataCallback<S> callback) {
        super(request, callback);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new MessageRequestFactory<S>(request,this);
    }
}
