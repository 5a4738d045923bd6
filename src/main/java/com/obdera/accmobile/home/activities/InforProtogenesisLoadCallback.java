/*
 * Applies a news-list response to the activity for both pull-to-refresh and load-more. The
 * isRefreshing and isLoadingMore flags decide whether rows are replaced or appended, and each flag
 * is cleared once its request is answered. After any response, an empty list brings up the error
 * view with the str_news_error text and no retry button.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class InforProtogenesisLoadCallback implements DataCallback {
    final InforProtogenesisActivity activity;

    InforProtogenesisLoadCallback(InforProtogenesisActivity inforProtogenesisActivity) {
        this.activity = inforProtogenesisActivity;
    }

    @Override // com.obdera.framework.builder.DataCallback
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.hideLoadingView();
        if (buildResponse.getSuccess()) {
            List<InforBean> list = (List<InforBean>) buildResponse.getData();
            // An empty page ends load-more by marking that there is no more data, and ends a
            // refresh with a count of 0 while keeping the existing rows.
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
                    // Old rows are cleared only after new data arrives, so a refresh that fails or
                    // comes back empty leaves the previous list on screen.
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
            // On failure both flags are reset whichever one was set, so neither mode can stay
            // stuck.
            this.activity.isRefreshing = false;
            this.activity.isLoadingMore = false;
            this.activity.recyclerView.refreshComplete(0);
        }
        // This runs after success and failure alike; for example, a failed first load leaves 0
        // rows and shows the error.
        if (this.activity.newsList.size() == 0) {
            this.activity.errorView.setErrorText(this.activity.getResources().getString(R.string.str_news_error));
            this.activity.errorView.showRetryButton(false);
            this.activity.showErrorView();
        }
    }
}
