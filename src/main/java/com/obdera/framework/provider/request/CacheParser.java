/*
 * Subclasses turn response text into a list; BaseProvider sets baseType right after creating the
 * parser, so parse can read the request type.
 */
package com.obdera.framework.provider.request;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;

import java.util.List;

public abstract class CacheParser<S> {
	protected RequestType baseType;

	public abstract List<S> parse(BuildResponse<S> result,
			String text);

	public RequestType getBaseType() {
		return this.baseType;
	}

	public void setBaseType(RequestType baseType) {
		this.baseType = baseType;
	}
}
