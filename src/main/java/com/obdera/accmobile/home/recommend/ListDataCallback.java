/*
 * Receives the result of HotVideoHolder's list request. A successful, non-empty list goes to
 * showNews, and a failure, a null list or an empty one falls back to loadFromCache.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ListDataCallback implements DataCallback {
    final HotVideoHolder owner;

    ListDataCallback(HotVideoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Runs before any branch, so the loading view is hidden on every outcome.
        owner.statusView.hideLoadingView();
        if (response.getSuccess()) {
            List list = response.getData();
            if (list == null || list.size() <= 0) {
                owner.loadFromCache();
            } else {
                owner.showNews(list);
            }
        } else {
            owner.loadFromCache();
        }
    }
}
