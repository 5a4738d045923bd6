package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.NoticeParser;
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
 * 获取公告列表
 */
public class NoticeRequest<S> extends BaseProvider<S> {

	public NoticeRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new NoticeParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// The URL is built by WebcastUrlFactory from the request type. NoticeParser maps the reply
		// to type S. No loader or data provider is created.
		return new JsonGetRequest(
				WebcastUrlFactory.getInstance().buildUrl(baseType));
	}
}
