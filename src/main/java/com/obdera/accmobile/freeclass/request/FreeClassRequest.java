/*
 * Raw-typed provider that fetches a free-course endpoint with a JSON GET and parses the reply with
 * CommonParser. createLoader and createDataProvider return null, so this provider creates no cache
 * loader or cache provider of its own.
 */
package com.obdera.accmobile.freeclass.request;

import com.obdera.accmobile.coursefree.api.FreeCourseUrlBuilder;
import com.obdera.accmobile.course.freeclass.parser.CommonParser;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.provider.BaseProvider;
import com.obdera.framework.provider.DataCallback;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.JsonGetRequest;

public class FreeClassRequest extends BaseProvider{


	public FreeClassRequest(RequestType baseType, DataCallback callBack) {
		super(baseType, callBack);
	}

	@Override
	public CacheLoader createLoader() {
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public CacheParser createCacheParser() {
        return new CommonParser();
	}

	@Override
	public CacheProvider createDataProvider() {
		return null;
	}

	@Override
	public BaseRequest2 createRequest() {
          FreeCourseUrlBuilder builder = new FreeCourseUrlBuilder();
          // The URL comes only from the request type given to the constructor, so any parameters
          // must already be on that type.
          String url = builder.getMobileUrl(baseType);
          return new JsonGetRequest(url);
	}

}
