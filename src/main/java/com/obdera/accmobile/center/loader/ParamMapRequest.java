/*
 * A POST request whose body parameters are built from the owning factory's `baseType`.
 * `ApiRequestBuilder.buildParams` runs on each `getParamsMap` call, not once at construction.
 */
package com.obdera.accmobile.center.loader;

import com.obdera.accmobile.request3.ApiRequestBuilder;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class ParamMapRequest extends JsonPostRequest {
    final CenterTaskFactory factory;

    ParamMapRequest(CenterTaskFactory centerTaskFactory, String url) {
        super(url);
        this.factory = centerTaskFactory;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return ApiRequestBuilder.getInstance().buildParams(factory.baseType);
    }
}
