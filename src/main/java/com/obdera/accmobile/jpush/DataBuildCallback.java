/*
 * Runs when a data build finishes, whatever the response. It ends the list's refresh and load-more
 * states, hides the loading view and reloads messages from the activity's cache.
 */
package com.obdera.accmobile.jpush;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class DataBuildCallback implements DataCallback {
    final NewJMessageListActivity activity;

    DataBuildCallback(NewJMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.hideLoadingView();
        activity.loadCachedMessages();
    }
}
