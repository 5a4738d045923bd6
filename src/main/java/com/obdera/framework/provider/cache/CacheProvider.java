/*
 * Base for data providers that load a list for a request type and report it to the listener
 * BaseProvider sets before calling loadData.
 */
package com.obdera.framework.provider.cache;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;

public abstract class CacheProvider<S> {

	protected RequestType baseType = null;

	protected DataListener<S> listener;

	public CacheProvider(RequestType base) {
		this.baseType = base;
	}

	public abstract void loadData(BuildResponse<S> result);

	public void setListener(DataListener<S> listener) {
		this.listener = listener;
	}
}
