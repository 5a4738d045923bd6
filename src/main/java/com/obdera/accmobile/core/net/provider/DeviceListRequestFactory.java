/*
 * Sets up a GET request whose URL ApiRequestBuilder derives from the request type, and hands
 * replies to DeviceListParser, which turns them into DeviceBean items. It supplies no cache loader
 * or data provider and returns null from both.
 */
package com.obdera.accmobile.core.net.provider;

import com.obdera.accmobile.core.net.parser.DeviceListParser;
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
 * 多用户设备列表
 */
public class DeviceListRequestFactory<S> extends BaseProvider<S> {

	public DeviceListRequestFactory(BaseRequestType baseType, ProviderCallback<S> callback) {
		// Casting to the framework RequestType means any other BaseRequestType throws
		// ClassCastException during construction.
		super((RequestType) baseType, callback);
	}


	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new DeviceListParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		return new JsonGetRequest(new ApiRequestBuilder().buildUrl(baseType));
	}
}
