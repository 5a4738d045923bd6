/*
 * Links a request type and callback to the framework's BaseBuilder. It supplies a BuildOrder
 * created with 0 and, as its provider, a QuestionRequestFactory built from the request and this
 * builder.
 */
package app.question.request;

import app.question.submit.QuestionRequestFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class AskRequest extends BaseBuilder {

    public AskRequest(RequestType request, DataCallback dataCallback) {
        super(request, dataCallback);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new QuestionRequestFactory(request, this);
    }
}
