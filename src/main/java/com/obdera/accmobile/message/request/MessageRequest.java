package com.obdera.accmobile.message.request;

import com.obdera.accmobile.message.query.loader.QueryRequest;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

/**
 * Requests built here use build order 0 and are served by QueryRequest.
 */
public class MessageRequest<S> extends BaseBuilder<S> {

  public MessageRequest(RequestType requestType, DataCallback<S> callback) {
    super(requestType, callback);
  }

  public MessageRequest(RequestType requestType, DataCallback<S> callback, int unForceRequest) {
    super(requestType, callback, unForceRequest);
  }

  @Override
  public BuildOrder<S> createOrder() {
    return new BuildOrder<>(0);
  }

  @Override
  public BaseProvider<S> createProvider() {
    // The request type, this builder and the flags are passed through to QueryRequest.
    return new QueryRequest<S>(request, this, flags);
  }
}
