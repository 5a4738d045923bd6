/*
 * Merges a page of news into InforProtogenesisActivity's newsList, using its isRefreshing and
 * isLoadingMore flags. A non-empty result clears the list first when refreshing, appends the items
 * and reports their count to the list view. An empty result stops the refresh or marks that there
 * is no more data. Both flags always end false. If newsList is empty at the end, the forum-empty
 * message is shown without a retry button.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.webcast.R;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 回调
 */
class ProtogenesisCallBack implements DataCallback {
    final InforProtogenesisActivity activity;
    ProtogenesisCallBack(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoadingView();
        // response is read without a null check, so callers must not pass null.
        if (response.getSuccess()) {
            List news = response.getData();
            if (news != null && news.size() > 0) {
                if (activity.isRefreshing) {
                    activity.isRefreshing = false;
                    activity.newsList.clear();
                }
                
                if (activity.isLoadingMore) {
                    activity.isLoadingMore = false;
                }

                activity.newsList.addAll(news);
                
                activity.recyclerView.refreshComplete(news.size());
            } else {
                if (activity.isRefreshing) {
                    activity.isRefreshing = false;
                    activity.recyclerView.refreshComplete(0);
                }
                if (activity.isLoadingMore) {
                    activity.isLoadingMore = false;
                    activity.recyclerView.setNoMore(true);
                }
            }
            activity.showNews();
        } else {
            // On failure the flags are reset and the refresh is stopped, but showNews is not
            // called, so the earlier items stay as they were.
            activity.isRefreshing = false;
            activity.isLoadingMore = false;
            activity.recyclerView.refreshComplete(0);
        }
        if (activity.newsList.size() == 0) {
            activity.errorView.setErrorText(activity.getResources().getString(R.string.forum_empty));
            activity.errorView.setRetryVisible(false);
            activity.showErrorView();
        }
    }
}
