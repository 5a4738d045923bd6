/*
 * Sends a POST whose parameters are built from the owning ModeRequest's baseType through
 * HomeUrlFactory, each time getParamsMap is called.
 */
package com.obdera.accmobile.live.request;

import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

/**
 * post请求
 */
class ParamsRequest extends JsonPostRequest {

	final ModeRequest owner;

	ParamsRequest(ModeRequest owner, String url) {
		super(url);
		this.owner = owner;
	}

	@Override
	public Map<String, String> getParamsMap() {
		return HomeUrlFactory.getInstance().buildParams(owner.baseType);
	}
}
