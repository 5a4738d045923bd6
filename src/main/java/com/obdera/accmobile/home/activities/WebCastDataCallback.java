/*
 * Handles the live class list response. Refresh and loading indicators stop first in every case. A
 * successful, non-empty list is then stored on the activity and passed to the adapter. A null,
 * failed or empty result shows the same no-courses message and the error view.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class WebCastDataCallback implements DataCallback<WebCastBean> {
    final MyLiveClassActivity activity;

    WebCastDataCallback(MyLiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<WebCastBean> response) {
        activity.recyclerView.refreshComplete(0);
        activity.stopRefreshing();
        activity.stopLoading();
        if (response != null && response.getSuccess()) {
            // The list is kept on the activity because the item click listener looks entries up in
            // it by position.
            activity.webCastList = (ArrayList<WebCastBean>) response.getData();
            if (activity.webCastList != null && activity.webCastList.size() > 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.adapter.setData(activity.webCastList);
            } else {
                activity.loadingIndicator.showMessage("暂时还没有课程哦，先看看其他的吧~");
                activity.showErrorView();
            }
        } else {
            activity.loadingIndicator.showMessage("暂时还没有课程哦，先看看其他的吧~");
            activity.showErrorView();
        }
    }
}
