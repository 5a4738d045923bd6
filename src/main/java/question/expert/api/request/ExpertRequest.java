/*
 * Builder that ties an ApiEndpoint and a callback to a NetworkRequest provider, which is created
 * when the base builder asks for one.
 */
package question.expert.api.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import question.expert.api.network.NetworkRequest;

public class ExpertRequest<S> extends BaseBuilder<S> {

    public ExpertRequest(RequestType baseType, DataCallback<S> callback, int requestMode) {
        super(baseType, callback, requestMode);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        // Passes itself as the provider callback, along with the base builder's request and flags;
        // flags arrives in NetworkRequest as its requestMode.
        return new NetworkRequest<S>(request, this, flags);
    }
}
