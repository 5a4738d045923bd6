/*
 * A JSON POST request whose parameters are built from the owning factory's request type each time
 * getParamsMap is called.
 */
package com.obdera.accmobile.request2;

import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

/**
 * 业务层请求实现
 */

class ParamsRequest extends JsonPostRequest {

    final RequestFactory owner;

    ParamsRequest(RequestFactory owner, String url) {
        super(url);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return ApiRequestBuilder.getInstance().buildParams(owner.baseType);
    }


}
