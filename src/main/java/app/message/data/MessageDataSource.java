/*
 * Connects message requests to the framework's BaseBuilder. It creates a BuildOrder constructed
 * with 0 and a NewsRequestFactory provider, which receives the request, this builder and the
 * inherited flags.
 */
package app.message.data;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

import app.question.library.message.data.provider.NewsRequestFactory;

/**
 * Description: 消息相关数据请求
 */
public class MessageDataSource<S> extends BaseBuilder<S> {

    public MessageDataSource(RequestType request, DataCallback<S> callBack) {
        super(request, callBack);
    }

    @Override
    public BuildOrder<S> createOrder() {
        return new BuildOrder<S>(0);
    }

    @Override
    public BaseProvider<S> createProvider() {
        return new NewsRequestFactory<S>(request, this, flags);
    }
}
