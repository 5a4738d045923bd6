/*
 * Builds the pieces for fetching the user's live class list: a JSON GET request addressed by
 * WebcastUrlFactory from the inherited baseType, and a parser chosen by that same type.
 * createLoader and createDataProvider return null.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.live.net.parser.LiveClassListParser;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.request.WebcastUrlFactory;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.data.provider.ProviderCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;
import com.obdera.framework.config.RequestType;

public class LiveClassListRequest<S> extends BaseProvider<S> {

	public LiveClassListRequest(RequestType requestType, ProviderCallback<S> callback) {
		super(requestType, callback);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@Override
	public CacheParser<S> createCacheParser() {
		CacheParser<S> result = null;
		// baseType must hold a LiveRequestType; any other RequestType makes this cast throw
		// ClassCastException.
		LiveRequestType type = (LiveRequestType) baseType;
		// Only GET_MYLIVECLASSLIST has a parser; for any other LiveRequestType, result stays null
		// and null is returned.
		switch (type) {
		case GET_MYLIVECLASSLIST:
			result = new LiveClassListParser<S>();
			break;
		}
		return result;
	}

	@Override
	public CacheProvider<S> createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
		return new JsonGetRequest(WebcastUrlFactory.getInstance().buildUrl(baseType));
	}
}
