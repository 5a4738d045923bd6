/*
 * Pull-to-refresh handler for the category list: with a network it calls showEmptyState, and
 * without one it shows the error view and stops the refresh indicator.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.baseui.widget.XListView;
import com.obdera.framework.util.NetworkUtil;

class CategoryRefreshListener implements XListView.RefreshListener {
    final FaqCategoryActivity activity;
    
    CategoryRefreshListener(final FaqCategoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(this.activity.context)) {
            this.activity.showEmptyState();
        }
        else {
            this.activity.showErrorView();
            this.activity.listView.stopRefresh();
        }
    }
    
    /**
     * Load-more is not used here.
     */
    @Override
    public void onLoadMore() {
    }
}
