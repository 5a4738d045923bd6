/*
 * POST request that builds its body parameters on demand: each getParamsMap call asks UrlBuilder
 * to sign the owning provider's endpoint parameters afresh, giving a new time, random value and
 * pkey every time.
 */
package question.expert.api.network;

import com.obdera.framework.provider.request.JsonPostRequest;
import question.expert.api.endpoint.UrlBuilder;

import java.util.Map;

class ParamsRequest extends JsonPostRequest {

    final NetworkRequest owner;

    ParamsRequest(NetworkRequest owner, String reqUrl) {
        super(reqUrl);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParamsMap()  {
        // 参数
        return UrlBuilder.getInstance().buildParams(owner.baseType);
    }


}
