/*
 * Turns a search API response body into a list of items. It picks the JSON parse method by the
 * request's API type, and marks the response successful only when that list has at least one item.
 */
package com.obdera.accmobile.search.parse;

import com.obdera.accmobile.search.url.SearchApi;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.log.Logger;

import java.util.List;

public class SearchResultParser<S> extends CacheParser<S> {
    private SearchJsonParser jsonParser = new SearchJsonParser();

    @Override
    public List<S> parse(BuildResponse<S> response, String content) {
        List<S> data = null;
        Logger.debug(TAG, "parser: response = " + content);
        // baseType is inherited from CacheParser and must be a SearchApi. Any other type throws
        // ClassCastException, and a null value makes the switch throw NullPointerException.
        SearchApi netWorkType = (SearchApi) baseType;
        switch (netWorkType) {
            case GET_BUY_COURSE:
                data = jsonParser.parseBuyCourse(content);
                break;
            case GET_HOTWORD:
                data = jsonParser.parseHotWord(content);
                break;
            case GET_PICTURE:
                data = jsonParser.parsePicture(content);
                break;
            case GET_RECOMMEND_INFO:
                data = jsonParser.parseRecommendInfo(content);
                break;
            case GET_SEARCHINFO:
                data = jsonParser.parseSearchInfo(content);
                break;
            case GET_SUGGESTWORD:
                data = jsonParser.parseSuggestWord(content);
                break;
        }
        // An empty list is still returned to the caller, but success is set to false, the same as
        // for a null result.
        response.setSuccess(data != null && data.size() > 0);
        return data;
    }

    public static final String TAG = "c";

}
