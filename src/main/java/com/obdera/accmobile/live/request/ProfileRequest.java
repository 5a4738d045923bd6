/*
 * Builds the pieces for fetching user profile data: a JSON GET request addressed by HomeUrlFactory
 * from the inherited baseType, and a ColumnParser that reads the reply. Both createLoader and
 * createDataProvider return null, so no cache loader or data provider is supplied.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.response.ColumnParser;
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
 * 用户信息请求
 */
public class ProfileRequest<S> extends BaseProvider<S> {
	public ProfileRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override 
	public CacheParser<S> createCacheParser() {
		return new ColumnParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// The URL is looked up through the shared HomeUrlFactory instance, keyed by the request
		// type held in baseType.
		return new JsonGetRequest(HomeUrlFactory.getInstance().getUrl(
				baseType));
	}
}
