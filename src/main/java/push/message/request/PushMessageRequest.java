/*
 * Plugs push message requests into the framework's BaseBuilder, supplying a BuildOrder created
 * with 0 and a PushMessageProvider that receives the inherited request and this builder.
 */
package push.message.request;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.BuildOrder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;

import app.push.message.bundle.provider.PushMessageProvider;

public class PushMessageRequest<S> extends BaseBuilder<S> {
	
	
	public PushMessageRequest(RequestType type, DataCallback<S> callback)
	{
		super(type, callback);
	}

	@Override
	public BuildOrder<S> createOrder()
	{
		return new BuildOrder<S>(0);
	}

	@Override
	public BaseProvider<S> createProvider()
	{
		return new PushMessageProvider<S>(request,this);
	}
}
