/*
 * POST request whose form parameters are the map supplied by the provider that created it.
 */
package app.feedback.provider;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

/**
 * 具体的请求对象
 */
class MapRequest extends JsonPostRequest {

    final Map params;

   final CommonProvider provider; // 请求发出的客户端

    MapRequest(CommonProvider provider,String url,Map params) {
        super(url);
        this.provider = provider;
        this.params = params;
    }

    @Override
    public Map<String, String> getParamsMap() {
        // A null map is only logged under the provider's tag; null is still returned to the
        // framework.
        if (params == null) {
            Logger.error(provider.tag, "未设置map");
        }
        return params;
    }

}
