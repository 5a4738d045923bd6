/*
 * Fetches data for one request type from a cache loader, the network or a data provider, and
 * reports each outcome to one DataCallback as a BuildResponse tagged 2, 0 or 1 respectively.
 * Subclasses supply the loader, cache parser and data provider through factory methods. The parser
 * is made once at construction, while the loader and data provider are made anew on each call. The
 * network path sends whatever request is in the public parser field and shares baseRequestResult
 * with NetCallback.
 */
package com.obdera.framework.provider;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.cache.CacheProvider;
import com.obdera.framework.provider.cache.DataListener;
import com.obdera.framework.provider.loader.CacheLoader;
import com.obdera.framework.provider.request.BaseRequest2;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.provider.request.ResponseListener;
import com.obdera.framework.util.NetworkUtil;

public abstract class BaseProvider<S> {
	protected String tag = getClass().getSimpleName();
	protected Context context;
	protected CacheLoader loader;
	protected CacheProvider<S> dataProvider;
	public BaseRequest2 parser;
	protected CacheParser<S> cacheParser;
	protected DataCallback<S> callback;
	public RequestType baseType;
	BuildResponse baseRequestResult;
	private ResponseListener netListener = new NetCallback(this);
	private DataListener<S> listListener = new ListCallback(this);
	private ResponseListener cacheListener = new CacheCallback(this);

	public BaseProvider(RequestType requestType,
			DataCallback<S> callback) {
		this.baseType = requestType;
		this.callback = callback;
		this.context = BaseVolleyApplication.context;
		// Called before subclass constructors run, so createCacheParser cannot rely on subclass
		// fields.
		this.cacheParser = createCacheParser();
		if (this.cacheParser != null)
			this.cacheParser.setBaseType(requestType);
	}

	public abstract CacheLoader createLoader();

	public abstract CacheParser<S> createCacheParser();

	public abstract BaseRequest2 createRequest();

	public abstract CacheProvider<S> createDataProvider();

	public void requestDataFromCache() {
		try {
			String desc = this.baseType == null ? "mBaseType is null"
					: this.baseType.getDesc();
			Logger.info(this.tag, "requestDataFromCache:" + desc);
			this.loader = createLoader();
			// A null loader ends the call with nothing reported to the callback.
			if (this.loader == null)
				return;
			this.loader.load(this.cacheListener);
		} catch (Exception exception) {
			// Failures here, including any thrown by load, are only printed, and the callback is
			// not told.
			exception.printStackTrace();
			return;
		}
	}

	public void requestDataFromNet() {
		try {
			String desc = this.baseType == null ? "mBaseType is null"
					: this.baseType.getDesc();
			Logger.info(this.tag, "requestDataFromNet:" + desc);
			if (NetworkUtil.isNetworkAvailable(this.context)) {
				if (this.parser != null) {
					// Reset before each send. NetCallback and ParseDataTask fill this shared
					// object once the response arrives, and the request's setParams map becomes
					// its headers.
					this.baseRequestResult = new BuildResponse(0);
					if (this.parser != null)
						this.baseRequestResult.addHeaders(this.parser
								.getParams2());
					this.parser.setResponseListener(this.netListener);
					BaseVolleyApplication.getRequestQueue().add(this.parser);
				}
			} else {
				// Offline, the callback gets a type 0 failure at once and no request is queued.
				this.netListener.onErrorResponse("请连接网络");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void requestDataFromDataBase(BuildResponse<S> result) {
		try {
			String desc = this.baseType == null ? "mBaseType is null"
					: this.baseType.getDesc();
			Logger.info(this.tag, "requestDataFromDataBase:" + desc);
			this.dataProvider = createDataProvider();
			if (this.dataProvider != null) {
				this.dataProvider.setListener(this.listListener);
				this.dataProvider.loadData(result);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
