/*
 * Handles a live course list response for LiveCourseFragment: it ends any refresh by posting a
 * refresh_end event, clears the fragment's refreshing and loading-view state, then replaces or
 * extends webCastList.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

class WebCastCallback implements DataCallback<WebCastBean> {
    final LiveCourseFragment fragment;

    WebCastCallback(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse<WebCastBean> buildResponse) {
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setTag("refresh_end");
        EventBus.getDefault().post(refreshEvent, "refresh_end");
        fragment.recyclerView.a(0);
        fragment.isRefreshing = false;
        fragment.hideLoadingView();
        ArrayList<WebCastBean> webCasts = (ArrayList<WebCastBean>) buildResponse.getData();
        if (webCasts != null && webCasts.size() > 0) {
            // isLoading marks a load-more request; only then are new items appended to the list
            // instead of replacing it.
            if (!fragment.isLoading) {
                fragment.webCastList.clear();
            }
            fragment.webCastList.addAll(webCasts);
            fragment.refreshAdapter();
            fragment.recyclerView.setNoMore(false);
        } else {
            // An empty page during load-more marks the list as finished, while null data leaves it
            // as is; a fresh load that returns nothing, when nothing is held, shows the error view
            // with a message.
            if (fragment.isLoading) {
                if (webCasts != null) {
                    fragment.recyclerView.setNoMore(true);
                }
            } else {
                if (fragment.webCastList.size() <= 0) {
                    fragment.errorView.showErrorMessage("暂时还没有课程哦，先看看其他的吧~");
                    fragment.showErrorView();
                }
            }
        }
    }
}
