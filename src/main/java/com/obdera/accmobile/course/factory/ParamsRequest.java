/*
 * POST request whose form fields are computed from its owning ModeFactory's request type rather
 * than stored in the request itself.
 */
package com.obdera.accmobile.course.factory;

import com.obdera.accmobile.course.url.RequestParamsHub;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class ParamsRequest extends JsonPostRequest {
    final ModeFactory owner;//所属的 ModeFactory 对象，用于取得请求类型

    ParamsRequest(ModeFactory owner, String url) {
        super(url);
        this.owner = owner;

    }

    @Override
    public Map<String, String> getParamsMap() {
        // The map is built anew on each call.
        return RequestParamsHub.getInstance().buildParams(owner.baseType);
    }
}
