/*
 * Builds the pieces for fetching an exam paper: a JSON GET request addressed by HomeUrlFactory
 * from the inherited baseType, and an ExamParser for the reply. Both the cache loader and the data
 * provider factories return null, so only the request and parser are supplied.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.ExamParser;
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
 * 获取试卷
 */
public class ExamRequest<S> extends BaseProvider<S> {

	public ExamRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new ExamParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// The URL is taken from the shared HomeUrlFactory instance, keyed by the request type held
		// in baseType.
		return new JsonGetRequest(
				HomeUrlFactory.getInstance().getUrl(baseType));
	}
}
