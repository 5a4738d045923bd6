/*
 * Applies one page of live course results to LiveClassActivity. Each response first ends the
 * pull-to-refresh and hides the error and loading views. On success, the page is kept in
 * cachedWebCastList and appended to webCastList, with page 1 replacing any earlier items. An empty
 * page after the first only turns off load-more, while an empty result with nothing shown, or a
 * failed or null response, shows the empty-course text.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 直播课程列表数据回调
 */
class LiveClassCallBack implements DataCallback<WebCastBean> {
    final LiveClassActivity activity;
    LiveClassCallBack(LiveClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<WebCastBean> buildResponse) {
        activity.recyclerView.refreshComplete(0);
        activity.hideErrorView();
        activity.hideLoadingView();
        if (buildResponse != null && buildResponse.getSuccess()) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            // The data list must be an ArrayList for this cast to succeed.
            activity.cachedWebCastList = (ArrayList<WebCastBean>) buildResponse.getData();

            if (null != activity.cachedWebCastList && activity.cachedWebCastList.size() > 0) {
                // 当返回第一页数据时清空缓存，解决刷新
                if (activity.pageIndex == 1) {
                    activity.webCastList.clear();
                }
                // A page with fewer than 9 items is taken as the last one. For example, 5 items
                // turns load-more off, while 9 or more keeps it on.
                if(activity.cachedWebCastList.size()<9){
                    activity.recyclerView.setLoadMoreEnabled(false);
                }else {
                    activity.recyclerView.setLoadMoreEnabled(true);
                }
                activity.webCastList.addAll(activity.cachedWebCastList);
                activity.adapter.setData(activity.webCastList);
                activity.adapter.notifyDataSetChanged();
            } else if(activity.pageIndex != 1 && activity.webCastList.size()>0){
                activity.recyclerView.setLoadMoreEnabled(false);
            }else{
                // No data at all: the list is emptied, the error text is shown and the list view
                // stays visible.
                activity.webCastList.clear();
                activity.adapter.setData(activity.webCastList);
                activity.adapter.notifyDataSetChanged();
                activity.errorView.setErrorText("暂时还没有课程哦，先看看其他的吧~");
                activity.showErrorView();
                activity.recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            // On failure, webCastList is left unchanged and the empty text is shown above it.
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.errorView.setErrorText("暂时还没有课程哦，先看看其他的吧~");
            activity.showErrorView();
        }

    }
}
