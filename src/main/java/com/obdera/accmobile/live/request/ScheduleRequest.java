/*
 * Builds the pieces for fetching the class schedule: a JSON GET request addressed by
 * HomeUrlFactory from the inherited baseType, and a ScheduleParser for the reply. createLoader and
 * createDataProvider return null.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.ScheduleParser;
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
 * 获取课表
 */
public class ScheduleRequest<S> extends BaseProvider<S> {

	public ScheduleRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		CacheParser<S> parser = new ScheduleParser<S>();
		// Unlike the other parsers here, this one is given the request type, so the same baseType
		// drives both the URL and the parser.
		parser.setBaseType(baseType);
		return parser;
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		return new JsonGetRequest(
				HomeUrlFactory.getInstance().getUrl(baseType));
	}
}
