/*
 * A JSON POST request whose parameter map is rebuilt on each call, using the owning factory's
 * current endpoint type and the shared ApiUrlBuilder instance.
 */
package app.net.request;

import com.obdera.framework.provider.request.JsonPostRequest;

import question.url.ApiUrlBuilder;

import java.util.Map;

class ParamsRequest extends JsonPostRequest{


    final RequestFactory factory;

    ParamsRequest(RequestFactory factory, String url) {
        super(url);
        this.factory=factory;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return ApiUrlBuilder.getInstance().buildParams(factory.baseType);
    }
}
