/*
 * Builds the pieces for fetching the list of replay videos: a JSON GET request addressed by
 * HomeUrlFactory from the inherited baseType, and a ReviewParser for the reply. Both createLoader
 * and createDataProvider return null, so no cache loader or data provider is used.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.ReviewParser;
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
 * 获取回放视频列表
 */
public class ReviewRequest<S> extends BaseProvider<S> {

	public ReviewRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new ReviewParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// The URL comes from the shared HomeUrlFactory instance, keyed by whichever request type
		// is held in baseType.
		return new JsonGetRequest(
				HomeUrlFactory.getInstance().getUrl(baseType));
	}
}
