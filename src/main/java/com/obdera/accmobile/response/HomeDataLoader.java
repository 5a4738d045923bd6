/*
 * Parses home-screen responses by switching on the request type held in baseType and passing the
 * JSON to the matching CacheQuery method. Before parsing, several types also store the raw JSON
 * under the request's disID header through CacheKeys.setRecordClick.
 */
package com.obdera.accmobile.response;

import com.obdera.accmobile.cache.key.CacheKeys;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class HomeDataLoader<S> extends CacheParser<S> {
    // 按首页请求类型分发解析

    private CacheQuery dataStore = new CacheQuery<S>();

    /**
     * Does nothing when the disID header is absent or empty; any failure, such as a non-String
     * header value, is printed and swallowed so parsing still goes ahead.
     */
    private void recordClick(BuildResponse request, String jsonStr) {
        try {
            String disId = (String) request.getHeaders().get("disID");
            if (disId != null && disId.length() != 0) {
                // Joining with an empty string stores the text null if jsonStr is null.
                CacheKeys.setRecordClick(disId, "" + jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<S> parse(BuildResponse request, String jsonStr) {
        // baseType must hold a HomeRequestType, or this cast throws before any parsing.
        HomeRequestType type = (HomeRequestType) baseType;
        switch (type) {
            case GET_HOME_ACTIVITY:
                return dataStore.getHomeActivity(jsonStr);

            case GET_RANDOM_MESSAGE:
                recordClick(request, jsonStr);
                return dataStore.getRandomMessage(jsonStr);
            case GET_BOTTOM_CONTROL:
                return dataStore.getBottomControl(jsonStr);
            case GET_ESSEL_DISPLAY_ITEM:
                recordClick(request, jsonStr);
                return dataStore.getEsselDisplayItems(jsonStr);
            case GET_WECHAT_LIVE_LIST:
                recordClick(request, jsonStr);
                return dataStore.getWechatLiveList(jsonStr);
            case GET_SPEC_MESSAGE:
            // Spec messages and hot videos share one parser and both record the click.
            case GET_HOTVIDEO:
                recordClick(request, jsonStr);
                return dataStore.getSpecMessage(jsonStr);
            case GET_DIS_MESSAGE_LIST:
                recordClick(request, jsonStr);
                return dataStore.getDisMessageList(jsonStr, false);

            // These three types share updateCollectionNews and record no click.
            case ADD_COLLECTION_NEWS:
            case CANCEL_COLLECTION_NEWS:
            case INSERT_RECORD_GLANCE:
                return dataStore.updateCollectionNews(jsonStr);
            case GET_IS_COLLECTION_NEWS:
                return dataStore.getIsCollectionNews(jsonStr);


            case HOME_GET_BACKGROUND_FUNCTION:
                recordClick(request, jsonStr);
                return dataStore.getBackgroundFunction(jsonStr);
            case HOME_GET_TEACHER_LIST:
                return dataStore.getTeacherList(jsonStr);
            case HOME_GET_MAJOR_ID_LIST:
                return dataStore.getMajorIdList(jsonStr);
            case GET_COLUMN_BREAK:
                return dataStore.getColumnBreak(jsonStr);
        }
        // Any type without a case returns null.
        return null;
    }

}
