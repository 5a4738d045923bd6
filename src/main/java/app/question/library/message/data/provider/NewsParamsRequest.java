/*
 * JSON POST request whose parameters come from MessageModelFactory, chosen by the request type
 * held on the owning NewsRequestFactory. getParamsMap rebuilds them on each call, so they follow
 * the factory's baseType at that moment.
 */
package app.question.library.message.data.provider;

import app.message.request.MessageModelFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class NewsParamsRequest extends JsonPostRequest {

    final NewsRequestFactory factory;

    NewsParamsRequest(NewsRequestFactory factory, String url) {
        super(url);
        this.factory = factory;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return MessageModelFactory.getInstance().buildParams(factory.baseType);
    }
}
