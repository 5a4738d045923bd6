/*
 * A JSON POST request whose body parameters ShopUrlFactory builds from the owning CartRequest's
 * baseType each time getParamsMap is called, so the parameters follow that provider's type at that
 * moment.
 */
package com.obdera.accmobile.shop.request;

import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

/**
 * Description: 获取购物车信息
 */
class CartCacheRequest extends JsonPostRequest {
    CartCacheRequest(CartRequest request, String requestUrl) {
        super(requestUrl);
        this.request = request;
    }

    final CartRequest request;

    @Override
    public Map<String, String> getParamsMap() {
        return ShopUrlFactory.getInstance().buildParams(request.baseType);
    }
}
