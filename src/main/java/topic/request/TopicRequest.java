/*
 * Builds topic-module requests, supplying the framework with a BuildOrder and a TopicDataProvider
 * that receives this builder along with the request and flags.
 */
package topic.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

import topic.provider.TopicDataProvider;

/**
 * 话题模块的请求构建类
 * 
 */
public class TopicRequest<T> extends BaseBuilder<T> {

	public TopicRequest(RequestType request, DataCallback<T> callback,
			int flags) {
		super(request, callback, flags);
	}

	@Override
	public BuildOrder<T> createOrder() {
		return new BuildOrder<>(0);
	}

	@Override
	public BaseProvider<T> createProvider() {
		// A new provider is created on each call, bound to this builder.
		return new TopicDataProvider<>(request,this,flags);
	}

}
