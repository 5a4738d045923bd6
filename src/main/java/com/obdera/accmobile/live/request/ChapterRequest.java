/*
 * Builds the pieces for loading chapter data: a JSON GET request whose URL comes from the
 * inherited baseType, and a ChapterParser that reads the reply. The four overrides are
 * BaseProvider factory methods. No cache loader or data provider is made here, since createLoader
 * and createDataProvider both return null.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.ChapterParser;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.config.RequestType;

public class ChapterRequest<S> extends BaseProvider<S> {

	public ChapterRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		return new ChapterParser<S>();
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		// HomeUrlFactory is reached through its shared getInstance object, and getUrl maps the
		// request type in baseType to an address.
		return new JsonGetRequest(
				HomeUrlFactory.getInstance().getUrl(baseType));
	}
}
