/*
 * A POST request for RetryRequest whose parameters come from ShoppingUrlFactory rather than
 * ShopUrlFactory. They are keyed by the owning provider's baseType at the time getParamsMap runs.
 */
package com.obdera.accmobile.shop.request;

import com.obdera.accmobile.order.config.ShoppingUrlFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class RetryCacheRequest extends JsonPostRequest {
    RetryCacheRequest(RetryRequest request, String requestUrl) {
        super(requestUrl);
        this.request = request;
    }

    final RetryRequest request;

    @Override
    public Map<String, String> getParamsMap() {
        return ShoppingUrlFactory.getInstance().buildParams(request.baseType);
    }
}
