/*
 * Builds a request for the home data, sent either as GET or as POST depending on mode, with the
 * reply read by HomeDataLoader. Both forms take their address and parameters from HomeUrlFactory
 * keyed by the inherited baseType. No cache loader or data provider is created.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.response.HomeDataLoader;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.config.RequestType;

/**
 * 设置请求模式get/post
 */
public class ModeRequest<S> extends BaseProvider<S> {

	/**
	 * 0 selects GET; any other value selects POST through ParamsRequest.
	 */
	private int mode = 0;

	public ModeRequest(RequestType requestType, ProviderCallback callback, int mode) {
		super(requestType, callback);
		this.mode = mode;
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser createCacheParser() {
		return new HomeDataLoader();
	}

	@Override
	public CacheProvider createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// With GET, the parameters are set on the request once, when it is created, from
		// buildParams for baseType.
		if (mode == 0) {
			BaseRequest2 getRequest = new JsonGetRequest(HomeUrlFactory.getInstance().getUrl(baseType));
			getRequest.setParams(HomeUrlFactory.getInstance().buildParams(baseType));
			return getRequest;
		} else {
			// With POST, getUrlPrefix supplies the address, and the parameters are built later by
			// ParamsRequest each time it asks its owner.
			return new ParamsRequest(this, HomeUrlFactory.getInstance().getUrlPrefix(baseType));
		}
	}
}
