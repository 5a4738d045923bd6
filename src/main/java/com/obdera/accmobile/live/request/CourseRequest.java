/*
 * Builds the pieces for fetching the course list: a JSON GET request and a CourseEduParser for the
 * reply. The URL is built by WebcastUrlFactory from the inherited baseType. createLoader and
 * createDataProvider both return null, so no cache loader or data provider is supplied.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.response.CourseEduParser;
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
 * 获取课程列表
 */
public class CourseRequest<S> extends BaseProvider<S> {

	public CourseRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new CourseEduParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// The address comes from WebcastUrlFactory.buildUrl, not HomeUrlFactory.getUrl, so the
		// request type in baseType must be one that the webcast factory can build.
		return new JsonGetRequest(
				WebcastUrlFactory.getInstance().buildUrl(baseType));
	}
}
