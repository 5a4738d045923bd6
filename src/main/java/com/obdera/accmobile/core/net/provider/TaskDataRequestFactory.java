/*
 * Builds the GET request for patch and date data. ApiRequestBuilder turns the request type into a
 * URL, and TaskDataParser later picks its parsing routine by that same type. The loader and the
 * data provider are both returned as null.
 */
package com.obdera.accmobile.core.net.provider;

import com.obdera.accmobile.core.net.parser.TaskDataParser;
import com.obdera.accmobile.api.request.ApiRequestBuilder;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

/**
 * 补件 计划，等数据 网络请求工厂
 */
public class TaskDataRequestFactory<S> extends BaseProvider<S> {

	public TaskDataRequestFactory(BaseRequestType baseType, ProviderCallback<S> callback) {
		super((RequestType) baseType, callback);
	}


	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new TaskDataParser<S>();
	}


	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}


	@Override
	public BaseRequest2 createRequest() {
		// The request is a plain GET, and its URL is built from the request type each time this
		// method runs.
		return new JsonGetRequest(new ApiRequestBuilder().buildUrl(baseType));
	}
}
