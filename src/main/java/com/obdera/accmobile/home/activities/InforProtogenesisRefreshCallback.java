/*
 * Applies a news-list response to the activity, with the same refresh and load-more handling as
 * the news load callback. isRefreshing makes new rows replace the old ones, isLoadingMore makes
 * them append, and both flags clear once answered. When the list ends up empty, the error view
 * shows the str_no_collect_news text without a retry button.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class InforProtogenesisRefreshCallback implements DataCallback {
    final InforProtogenesisActivity activity;

    InforProtogenesisRefreshCallback(InforProtogenesisActivity inforProtogenesisActivity) {
        this.activity = inforProtogenesisActivity;
    }

    @Override // com.obdera.framework.builder.DataCallback
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.hideLoadingView();
        if (buildResponse.getSuccess()) {
            List<InforBean> list = (List<InforBean>) buildResponse.getData();
            // With no rows, load-more is marked as having no more data, and a refresh completes
            // with 0 while keeping the current list.
            if (list == null || list.size() <= 0) {
                if (this.activity.isLoadingMore) {
                    this.activity.isLoadingMore = false;
                    this.activity.recyclerView.setNoMore(true);
                }
                if (this.activity.isRefreshing) {
                    this.activity.isRefreshing = false;
                    this.activity.recyclerView.refreshComplete(0);
                }
            } else {
                if (this.activity.isRefreshing) {
                    this.activity.isRefreshing = false;
                    // The clear waits for non-empty data, so an empty refresh never wipes rows
                    // already shown.
                    this.activity.newsList.clear();
                }
                if (this.activity.isLoadingMore) {
                    this.activity.isLoadingMore = false;
                }
                this.activity.newsList.addAll(list);
                this.activity.recyclerView.refreshComplete(list.size());
            }
            this.activity.showNews();
        } else {
            // A failed request clears both flags and completes the refresh indicator with 0.
            this.activity.isRefreshing = false;
            this.activity.isLoadingMore = false;
            this.activity.recyclerView.refreshComplete(0);
        }
        // This checks the final row count on every path; for example, 3 existing rows and a failed
        // refresh keep the list and show no error.
        if (this.activity.newsList.size() == 0) {
            this.activity.errorView.setErrorText(this.activity.getResources().getString(R.string.str_no_collect_news));
            this.activity.errorView.showRetryButton(false);
            this.activity.showErrorView();
        }
    }
}
