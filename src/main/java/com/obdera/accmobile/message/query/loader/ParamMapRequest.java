/*
 * A JSON POST request whose body parameters come from MessageModelFactory.buildParams for the
 * owning QueryRequest's request type, read each time getParamsMap is called.
 */
package com.obdera.accmobile.message.query.loader;

import com.obdera.accmobile.message.model.MessageModelFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class ParamMapRequest extends JsonPostRequest {

    final QueryRequest owner;

    ParamMapRequest(QueryRequest aThis, String buildUrlPath) {
        super(buildUrlPath);
        owner = aThis;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return MessageModelFactory.getInstance().buildParams(owner.baseType);
    }
}
