/*
 * Builds the pieces for fetching a course's homework list: a JSON GET request whose URL
 * WebcastUrlFactory builds from the inherited baseType, and a HomeworkParser for the reply.
 * createLoader and createDataProvider return null, so no cache loader or data provider takes part.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.HomeworkParser;
import com.obdera.accmobile.request.WebcastUrlFactory;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.config.RequestType;

/**
 * 获取课程作业列表
 */
public class HomeworkRequest<S> extends BaseProvider<S> {

	public HomeworkRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new HomeworkParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// Like the course and notice requests, this uses the webcast factory's buildUrl, so
		// baseType must be a type that factory can build.
		return new JsonGetRequest(
				WebcastUrlFactory.getInstance().buildUrl(baseType));
	}
}
