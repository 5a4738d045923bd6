/*
 * Picks a Gson parse by the request's ApiType, search result for TAX_SEARCH and category list for
 * REGULATION, and marks the response successful only when the list is non-empty.
 */
package com.obdera.accmobile.tax.parser;

import com.obdera.accmobile.tax.GsonResponseParser;
import com.obdera.accmobile.tax.api.ApiType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class TaxListParser<S> extends CacheParser<S> {

    private GsonResponseParser parser = new GsonResponseParser();
    private static final String TAG = "e";

    @Override
    public List<S> parse(BuildResponse<S> buildResponse, String result) {
        List list = null;
        ApiType type = (ApiType) baseType;
        // Any other type leaves list null, so the response is marked failed and null is returned.
        switch (type) {
            case TAX_SEARCH:
                list = parser.parseSearchResult(result);
                break;
            case REGULATION:
                list = parser.parseCategoryList(result);
                break;
        }

        // An empty list from a parse exception counts as failure just like null.
        if (null != list && list.size() > 0) {
            buildResponse.setSuccess(true);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：成功");
        } else {
            buildResponse.setSuccess(false);
            Logger.debug(TAG, "请求：" + baseType.getDesc() + ", Name: " + baseType.name() + ", 结果：失败");
        }
        return list;
    }
}
