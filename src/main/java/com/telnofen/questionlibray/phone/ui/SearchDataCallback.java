/*
 * Receives a search response, first resets the result list's state, then stops on an error
 * response or else hands the response to the activity for processing.
 */
package com.telnofen.questionlibray.phone.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.telnofen.questionlibray.phone.entity.SearchBean;

/**
 * 搜索请求结果
 */
class SearchDataCallback implements DataCallback<SearchBean> {
    final SearchActivity activity;

    SearchDataCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<SearchBean> searchBeanBuildResponse) {
        // The reset comes before the error check, so it also happens when the request failed.
        activity.resetListState();
        if (activity.checkResponseError(searchBeanBuildResponse)) { // request errors.
            return;
        }
        activity.processResponse(searchBeanBuildResponse);
    }
}
