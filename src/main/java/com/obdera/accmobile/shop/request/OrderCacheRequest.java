/*
 * A POST request for OrderRequest whose parameters come from ShopUrlFactory.buildParams on the
 * owning provider's baseType. They are computed when getParamsMap is called rather than stored
 * here.
 */
package com.obdera.accmobile.shop.request;

import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class OrderCacheRequest extends JsonPostRequest {

     OrderCacheRequest(OrderRequest request, String requestUrl) {
        super(requestUrl);
        this.request = request;
    }

    final OrderRequest request;

    @Override
    public Map<String, String> getParamsMap() {
        return ShopUrlFactory.getInstance().buildParams(request.baseType);
    }
}
