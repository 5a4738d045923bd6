/*
 * POST request for the search module whose body parameters are rebuilt from the owning factory's
 * API type each time getParamsMap is called.
 */
package com.obdera.accmobile.search.request;

import com.obdera.accmobile.search.url.SearchUrlFactory;
import com.obdera.framework.provider.request.JsonPostRequest;

import java.util.Map;

class SearchParamsRequest extends JsonPostRequest {
    final SearchRequestFactory factory;

    SearchParamsRequest(SearchRequestFactory factory, String url) {
        super(url);
        this.factory = factory;
    }

    @Override
    public Map<String, String> getParamsMap() {
        return SearchUrlFactory.getInstance().getParams(factory.baseType);
    }
}
