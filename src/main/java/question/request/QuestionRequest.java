/*
 * Connects a request type and a callback to the framework's BaseBuilder. It supplies a BuildOrder
 * built with 0, and a FaqTaskFactory provider that receives the base class's request and this
 * builder.
 */
package question.request;

import app.faq.network.FaqTaskFactory;
import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

public class QuestionRequest extends BaseBuilder {

    public QuestionRequest(RequestType requestType, DataCallback callBack) {
        super(requestType, callBack);
    }

    @Override
    public BuildOrder createOrder() {
        return new BuildOrder<>(0);
    }

    @Override
    public BaseProvider createProvider() {
        return new FaqTaskFactory(request, this);
    }

}
