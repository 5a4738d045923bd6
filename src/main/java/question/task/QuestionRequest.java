/*
 * Binds a request type, callback and flags to the framework builder. It supplies an order built
 * with 0 and a RequestFactory provider, which receives this builder along with the inherited
 * request and flags.
 */
package question.task;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import app.net.request.RequestFactory;

public class QuestionRequest<S> extends BaseBuilder<S> {

    public QuestionRequest(RequestType request, DataCallback<S> dataCallback, int flags) {
        super(request, dataCallback, flags);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new RequestFactory<S>(request, this, flags);
    }

}
